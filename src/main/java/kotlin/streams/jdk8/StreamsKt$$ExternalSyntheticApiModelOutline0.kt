/*
 * Gathers one-line wrappers around JDK APIs; each function but m_3 passes its arguments straight
 * to one constructor or method and returns the result, while m_3 does nothing.
 */
@file:JvmName("StreamsKt\$\$ExternalSyntheticApiModelOutline0")

package kotlin.streams.jdk8

import java.nio.file.FileSystemException
import java.nio.file.NoSuchFileException
import java.util.StringJoiner
import java.util.concurrent.CompletableFuture

/**
 * ClassValue computes the value for c on the first call and returns that cached value on later
 * calls.
 */
fun m(o: ClassValue<*>, c: Class<*>) : Any? {
    return o.get(c)
}

fun m(s: String?, s1: String?, s2: String?) : FileSystemException {
    return FileSystemException(s, s1, s2)
}

fun m_2(s: String?, s1: String?, s2: String?) : NoSuchFileException {
    return NoSuchFileException(s, s1, s2)
}

fun m(sequence: kotlin.CharSequence?, sequence1: kotlin.CharSequence?, sequence2: kotlin.CharSequence?) : StringJoiner {
    return StringJoiner(sequence, sequence1, sequence2)
}

/**
 * The returned future starts incomplete and finishes only when some caller completes it.
 */
fun m() : CompletableFuture<*> {
    return CompletableFuture<Any>()
}

fun m_3() : Unit {
}
