// Stand-in for runtime-permission's PermissionResult: which permissions were refused. A refused
// permission can always be asked again (askAgain), so none counts as refused for ever.
package com.github.florent37.runtimepermission

class PermissionResult internal constructor(private val denied: List<String>, private val again: () -> Unit) {
    fun isAccepted() = denied.isEmpty()
    fun hasDenied() = denied.isNotEmpty()
    fun hasForeverDenied() = false
    fun askAgain() = again()
}
