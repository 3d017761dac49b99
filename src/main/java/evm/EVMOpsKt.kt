@file:JvmName("EVMOpsKt")

package evm

import java.math.BigInteger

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
