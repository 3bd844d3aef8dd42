package Xd

/**
 * What PermissionDialogFragment tells of: no connection (its layout's own texts) or a failed API
 * call.
 */
enum class PermissionType {
  INTERNET,
  API
}
