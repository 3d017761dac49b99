/*
 * Implements the EVM's arithmetic, comparison and bitwise opcodes on BigInteger words, which are
 * read as unsigned 256-bit values and give 1 or 0 for true or false. Signed operations treat words
 * above MAX_EVM_INT256 as negative two's-complement values. They rely on the constants and
 * bit-mask helpers in EVMOpsKt.
 */
package evm

import java.math.BigInteger

object EVMOps {
    fun add(a: BigInteger, b: BigInteger): BigInteger = (a + b).mod(EVM_MOD_GROUP256)

    fun sub(a: BigInteger, b: BigInteger): BigInteger = (a - b).mod(EVM_MOD_GROUP256)

    fun mul(a: BigInteger, b: BigInteger): BigInteger = (a * b).mod(EVM_MOD_GROUP256)

    // Division by zero yields zero.
    fun div(a: BigInteger, b: BigInteger): BigInteger = if (b == BigInteger.ZERO) BigInteger.ZERO else a / b

    /**
     * neg gives 2^256 - i, the two's-complement negation. Example: a = 2^256-6 (-6) and b = 2:
     * abs(a) = 6, and 6/2 = 3. The signs differ, so neg(3) = 2^256-3, which is -3.
     */
    fun sdiv(a: BigInteger, b: BigInteger): BigInteger {
        // Two's-complement helpers for 256-bit words.
        fun posSign(i: BigInteger) = BigInteger.ZERO <= i && i <= MAX_EVM_INT256
        fun neg(i: BigInteger) = (MAX_EVM_UINT256 - (i - BigInteger.ONE)).mod(EVM_MOD_GROUP256)
        fun abs(i: BigInteger) = if (posSign(i)) i else neg(i)
        return when {
            a == BigInteger.ZERO || b == BigInteger.ZERO -> BigInteger.ZERO
            posSign(a) == posSign(b) -> abs(a) / abs(b)
            else -> neg(abs(a) / abs(b))
        }
    }

    fun exp(a: BigInteger, b: BigInteger): BigInteger = a.modPow(b, EVM_MOD_GROUP256)

    // Modulo by zero yields zero, here and in smod, addMod and mulMod.
    fun mod(a: BigInteger, m: BigInteger): BigInteger = if (m == BigInteger.ZERO) BigInteger.ZERO else a.mod(m).mod(EVM_MOD_GROUP256)

    fun smod(a: BigInteger, m: BigInteger): BigInteger {
        // Both words are signed; the remainder takes the sign of the dividend.
        fun signed(i: BigInteger) = if (i > MAX_EVM_INT256) i - EVM_MOD_GROUP256 else i
        // rem keeps the sign of the dividend, and mod then wraps it back into a word. Example: a =
        // 2^256-7 (-7) and m = 3: -7 rem 3 = -1, which becomes 2^256-1.
        return if (m == BigInteger.ZERO) BigInteger.ZERO else signed(a).rem(signed(m)).mod(EVM_MOD_GROUP256)
    }

    fun signExtend(a: BigInteger, b: BigInteger): BigInteger {
        check(a >= BigInteger.ZERO && a < EVM_WORD_SIZE) {
            "Expected a to be a byte offset at least 0 and less than ${EVM_WORD_SIZE}, but got a=$a"
        }
        // a is the index of the byte that holds the sign, counted from the low end, so the kept
        // width is (a+1)*8 bits. A value of a outside 0..31 makes check throw
        // IllegalStateException.
        val bitLengthOfB = (a + BigInteger.ONE) * BigInteger.valueOf(Byte.SIZE_BITS.toLong())
        val bSignBitPos = bitLengthOfB - BigInteger.ONE
        val bSignBitValue = b and BigInteger.ZERO.setBit(bSignBitPos.intValueExact()) != BigInteger.ZERO
        val bOnesMask = BigInteger.ZERO.setBit(bitLengthOfB.intValueExact()).minus(BigInteger.ONE)
        // Example: a = 0 and b = 0xFF. The width is 8 and bit 7 is set, so the result is b or (MAX
        // - 0xFF), which is all ones, or -1.
        return when (bSignBitValue) {
            // Sign bit clear: keep only the low bits of b.
            false -> b and (bOnesMask or EVM_MOD_GROUP256)
            // Sign bit set: fill every bit above the low part with ones.
            true -> b or (MAX_EVM_UINT256 - bOnesMask)
        }
    }

    /**
     * The sum is taken at full precision before it is reduced by m, so there is no 2^256
     * wraparound first. mulMod below does the same.
     */
    fun addMod(a: BigInteger, b: BigInteger, m: BigInteger): BigInteger = if (m == BigInteger.ZERO) BigInteger.ZERO else (a + b).mod(m)

    fun mulMod(a: BigInteger, b: BigInteger, m: BigInteger): BigInteger = if (m == BigInteger.ZERO) BigInteger.ZERO else (a * b).mod(m)

    fun isZero(a: BigInteger): BigInteger = if (a == BigInteger.ZERO) BigInteger.ONE else BigInteger.ZERO

    /**
     * andNot clears the bits of a from all ones, so for any 256-bit a this equals MAX - a.
     */
    fun not(a: BigInteger): BigInteger = MAX_EVM_UINT256.andNot(a)

    fun and(a: BigInteger, b: BigInteger): BigInteger = a and b

    fun or(a: BigInteger, b: BigInteger): BigInteger = a or b

    fun xor(a: BigInteger, b: BigInteger): BigInteger = a xor b

    /**
     * The guard keeps b under 256 before intValueExact, which would throw for values beyond Int.
     * The final mod drops bits shifted past bit 255.
     */
    fun shl(a: BigInteger, b: BigInteger): BigInteger =
        if (b >= BigInteger.valueOf(256)) BigInteger.ZERO else (a shl b.intValueExact()).mod(EVM_MOD_GROUP256)

    fun shr(a: BigInteger, b: BigInteger): BigInteger =
        if (b >= BigInteger.valueOf(256)) BigInteger.ZERO else a / BigInteger.TWO.pow(b.intValueExact())

    /**
     * BigInteger shr fills with zeros, so for a negative word highOnes adds the b top ones back.
     * Example: a = MAX (-1) and b = 4 gives 2^252-1 plus the top 4 bits, which is MAX again.
     */
    fun sar(a: BigInteger, b: BigInteger): BigInteger = with(BigInteger.valueOf(256)) {
        when {
            // Note the use of unsigned comparisons, since b may exceed the maximum size of an
            //  EVM signed integer:
            b >= this -> if (a <= MAX_EVM_INT256) BigInteger.ZERO else MAX_EVM_UINT256
            else -> with(b.toInt()) {
                if (a <= MAX_EVM_INT256) {
                    a shr this
                } else {
                    // 1-extend the result:
                    (a shr this) + highOnes(this)
                }
            }
        }
    }

    fun eq(a: BigInteger, b: BigInteger): BigInteger = if (a == b) BigInteger.ONE else BigInteger.ZERO

    fun lt(a: BigInteger, b: BigInteger): BigInteger = if (a < b) BigInteger.ONE else BigInteger.ZERO

    fun gt(a: BigInteger, b: BigInteger): BigInteger = lt(b, a)

    fun le(a: BigInteger, b: BigInteger): BigInteger = if (a == b) BigInteger.ONE else lt(a, b)

    fun ge(a: BigInteger, b: BigInteger): BigInteger = le(b, a)

    /**
     * Within one sign half, unsigned order matches signed order. Across halves, a is less only
     * when a is negative and b is not.
     */
    fun slt(a: BigInteger, b: BigInteger): BigInteger = if (signedIntsWithSameSign(a, b)) {
        if (a < b) BigInteger.ONE else BigInteger.ZERO
    } else {
        if (a > MAX_EVM_INT256 && b <= MAX_EVM_INT256) BigInteger.ONE else BigInteger.ZERO
    }

    fun sgt(a: BigInteger, b: BigInteger): BigInteger = slt(b, a)

    fun sle(a: BigInteger, b: BigInteger): BigInteger = if (a == b) BigInteger.ONE else slt(a, b)

    fun sge(a: BigInteger, b: BigInteger): BigInteger = sle(b, a)
}
