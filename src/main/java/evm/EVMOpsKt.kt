@file:JvmName("EVMOpsKt")

package evm

import java.math.BigInteger

/** 2^256: EVM words are taken modulo this. */
val EVM_MOD_GROUP256: BigInteger = BigInteger.TWO.pow(256)

val MAX_EVM_UINT256: BigInteger = EVM_MOD_GROUP256 - BigInteger.ONE

val MAX_EVM_INT256: BigInteger = BigInteger.TWO.pow(255) - BigInteger.ONE

/** The size of an EVM word in bytes. */
val EVM_WORD_SIZE: BigInteger = BigInteger.valueOf(32)

/**
 * Returns 2^end - 1, i.e. a value whose lowest `end` bits are ones.
 */
fun lowOnes(end: Int) = (BigInteger.ONE.shiftLeft(end) - BigInteger.ONE)

fun onesRange(start: Int, end: Int) = lowOnes(end) - lowOnes(start)

/**
 * Returns a 256-bit value whose highest `width` bits are ones.
 */
fun highOnes(width: Int) = MAX_EVM_UINT256 - lowOnes(256 - width)

fun signedIntsWithSameSign(a: BigInteger, b: BigInteger) = (a > MAX_EVM_INT256 && b > MAX_EVM_INT256) || (a <= MAX_EVM_INT256 && b <= MAX_EVM_INT256)
