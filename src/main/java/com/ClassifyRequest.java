package com;

/**
 * The whole class tree.
 */
public class ClassifyRequest extends BaseRequest<ApiResponse> {
    public ClassifyRequest() {
        super("api/classify");
    }
}
