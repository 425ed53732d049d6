// Stand-in for the ad library's error of a full-screen ad: it holds nothing.
package J;

public class AdError {
}
