// Stand-in for the ad network's controller type (no ad SDK is served).
package ads;

public class AdController {
}
