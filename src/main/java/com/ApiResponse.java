package com;

import java.util.List;

/**
 * The whole class tree, flat.
 */
public class ApiResponse extends BaseResponse<List<ClassItem>> {
}
