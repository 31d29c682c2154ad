// Stand-in (stubs/) for the print SDK's log response type (the SDK is not served by any registry).
package endpoints;

/**
 * The print SDK server's answer to a posted log entry, read from its JSON body. The SDK only
 * needs to know that the post went through, so no field of the answer is read.
 */
public final class LogResponse {
}
