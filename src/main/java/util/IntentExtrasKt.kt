package util

import android.content.Intent
import android.os.Bundle

/**
 * Asserts that an intent extra with a certain name exists, and returns it.
 */
fun Intent.requireBundleExtra(name: String): Bundle {
    return requireNotNull(getBundleExtra(name)) {
        "expected extra '$name' to be not null"
    }
}

/**
 * Asserts that an intent extra with a certain name exists, and returns it.
 */
fun Intent.requireStringExtra(name: String): String {
    return requireNotNull(getStringExtra(name)) {
        "expected extra '$name' to be not null"
    }
}

/**
 * Asserts that an intent extra with a certain name exists, and returns it.
 */
fun Intent.requireIntExtra(name: String): Int {
    // The extra must be present because a stored int cannot be told apart from the fallback
    // otherwise.
    require(hasExtra(name))
    // The fallback is never returned while the check above holds.
    return getIntExtra(name, Int.MIN_VALUE)
}
