/*
 * A response model with no fields of its own beyond ApiResponse.
 */
package response;

import model.ApiResponse;

public class PageResponse extends ApiResponse {
}
