package app.enhance

import ixvelio.app.remove.screen.enhance.EnhanceImageActivity

/**
 * Tạo ảnh kết quả rồi mở màn hình kết quả.
 */
internal class EnhanceResultJob(
    private val activity: EnhanceImageActivity
) {
    suspend fun invokeSuspend() {
        activity.showLoading()
        val resultUri = activity.viewModel.buildResultUri()
        // Hidden before the null check, so loading is dismissed even when there is no result.
        activity.hideLoading()
        if (resultUri != null) {
            activity.openResult(resultUri, "enhance_image")
        }
    }
}
