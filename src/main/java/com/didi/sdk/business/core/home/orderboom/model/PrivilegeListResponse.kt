package com.didi.sdk.business.core.home.orderboom.model

/**
 * The driver's privileges, as the home page lists them: each child item a row with its title, the
 * privilege's name and subtitle, and the url a tap opens (none for a row that opens nothing).
 */
class PrivilegeListResponse {
    class PrivilegeData {
        class PrivilegeChildItem(
            var title: String? = null,
            var name: String? = null,
            var subtitle: String? = null,
            var jumpUrl: String? = null,
        )
    }
}
