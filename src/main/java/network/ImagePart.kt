package network

import okhttp3.MultipartBody

/** An image file uploaded as one part of a multipart request. */
typealias ImagePart = MultipartBody.Part
