package com;

import java.util.List;

/**
 * The ingredients of one ingredient class.
 */
public class IngredientListResponse extends BaseResponse<List<IngredientItem>> {
}
