/*
 * Has one method, which takes the denied permission and the request code to reuse.
 */
package prilatia.net.optixapp.utilities.permissions

/**
 * Explains to the user why a permission is needed, after an earlier denial; the implementation
 * asks for the permission again (with the same request code) when the user agrees.
 */
interface Rationale {
    fun showRationaleDialog(permission: String, requestCode: Int)
}
