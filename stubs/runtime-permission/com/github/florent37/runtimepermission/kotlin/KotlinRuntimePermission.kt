// Stand-in for runtime-permission-kotlin's askPermission and KotlinRuntimePermission. No dialog
// asks the user: the permissions count as granted when the app holds them all
// (ContextCompat.checkSelfPermission; a test grants them with Robolectric's
// ShadowApplication.grantPermissions), else as denied. The answer comes on the main thread, once
// the caller has set its onDeclined block.
package com.github.florent37.runtimepermission.kotlin

import android.content.Context
import android.content.pm.PackageManager
import android.os.Handler
import android.os.Looper
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.github.florent37.runtimepermission.PermissionResult

fun FragmentActivity.askPermission(vararg permissions: String, acceptedblock: (PermissionResult) -> Unit) =
    KotlinRuntimePermission({ this }, permissions.toList(), acceptedblock).apply { ask() }

fun Fragment.askPermission(vararg permissions: String, acceptedblock: (PermissionResult) -> Unit) =
    KotlinRuntimePermission({ requireContext() }, permissions.toList(), acceptedblock).apply { ask() }

class KotlinRuntimePermission internal constructor(
    private val context: () -> Context,
    private val permissions: List<String>,
    private val accepted: (PermissionResult) -> Unit
) {
    private var declined: ((PermissionResult) -> Unit)? = null

    fun onDeclined(block: (PermissionResult) -> Unit) = apply { declined = block }

    internal fun ask() {
        Handler(Looper.getMainLooper()).post {
            val denied = permissions.filter {
                ContextCompat.checkSelfPermission(context(), it) != PackageManager.PERMISSION_GRANTED
            }
            val result = PermissionResult(denied) { ask() }
            if (denied.isEmpty()) accepted(result) else declined?.invoke(result)
        }
    }
}
