// Stand-in for the ad library's start-up status: it holds nothing.
package P;

public class InitializationStatus {
}
