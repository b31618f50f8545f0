package com;

import java.util.List;

/**
 * A page of recipe rows.
 */
public class ArticleList extends BaseResponse<List<CookbookItem>> {
}
