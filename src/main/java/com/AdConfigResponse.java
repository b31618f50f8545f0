package com;

/**
 * The ad switch channels, the search fallback URL and the encrypted ad config.
 */
public class AdConfigResponse extends BaseResponse<AdSearchConfig> {
}
