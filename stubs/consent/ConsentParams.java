// Stands in for the UMP SDK's ConsentRequestParameters.
package consent;

public class ConsentParams {
}
