/*
 * Fetches user info with the stored token, or an empty one if there is none, and syncs the
 * subscription only when info comes back.
 */
package app.navigation

import ixvelio.app.remove.network.model.UserInfo

suspend fun SplashViewModel.userInfoSync() {
    val token = userRepository.getToken().orEmpty()
    val info: UserInfo? = userRepository.fetchUserInfo(token)?.apply {
        userRepository.syncSubscription(this, token)
    }
}
