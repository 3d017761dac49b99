/*
 * Checks EVMOps arithmetic against 256-bit word rules. Results wrap modulo 2^256, and signed
 * operations read a word with its top bit set as negative. Shifts past the width and divisors of
 * zero give fixed results instead of errors. The helper word turns a signed Long into the unsigned
 * word the operations take, so expected negative results are written as word(-k).
 */
package evm

import java.math.BigInteger
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.assertThrows

class EVMOpsTest {
    private fun n(i: Long) = BigInteger.valueOf(i)

    /** The 256-bit word of a signed value. */
    private fun word(i: Long) = n(i).mod(EVM_MOD_GROUP256)

    @Test
    fun `words wrap modulo 2^256`() {
        assertEquals(BigInteger.ZERO, EVMOps.add(MAX_EVM_UINT256, BigInteger.ONE))
        assertEquals(MAX_EVM_UINT256, EVMOps.sub(BigInteger.ZERO, BigInteger.ONE))
        // MAX * 2 is 2^257 - 2, which reduces to 2^256 - 2, one below MAX.
        assertEquals(MAX_EVM_UINT256 - BigInteger.ONE, EVMOps.mul(MAX_EVM_UINT256, n(2)))
        assertEquals(BigInteger.ZERO, EVMOps.exp(n(2), n(256)))
    }

    @Test
    fun `signed operations read words as two's complement`() {
        // -7 / 2 truncates toward zero to -3, not -4 as floor division would give.
        assertEquals(word(-3), EVMOps.sdiv(word(-7), n(2)))
        assertEquals(BigInteger.ZERO, EVMOps.sdiv(BigInteger.ONE, word(-2)))
        // The smod result takes the dividend's sign: -7 smod 3 is -1, and 7 smod -3 is 1.
        assertEquals(word(-1), EVMOps.smod(word(-7), n(3)))
        assertEquals(n(1), EVMOps.smod(n(7), word(-3)))
        assertEquals(BigInteger.ONE, EVMOps.slt(word(-1), BigInteger.ZERO))
        assertEquals(BigInteger.ZERO, EVMOps.slt(BigInteger.ZERO, word(-1)))
        assertEquals(word(-4), EVMOps.sar(word(-8), n(1)))
        assertEquals(MAX_EVM_INT256 shr 1, EVMOps.sar(MAX_EVM_INT256, n(1)))
        // Shifting past the width fills every bit with the sign, so a negative word becomes all
        // ones and a non-negative word becomes zero.
        assertEquals(MAX_EVM_UINT256, EVMOps.sar(word(-8), n(300)))
        assertEquals(BigInteger.ZERO, EVMOps.sar(MAX_EVM_INT256, n(300)))
    }

    @Test
    fun `signExtend copies the sign bit of byte a upwards`() {
        // With a = 0 only the low byte counts: 0xff has its top bit set and becomes -1, while
        // 0x127f keeps 0x7f, whose top bit is clear.
        assertEquals(word(-1), EVMOps.signExtend(BigInteger.ZERO, n(0xff)))
        assertEquals(n(0x7f), EVMOps.signExtend(BigInteger.ZERO, n(0x127f)))
        // A byte index of EVM_WORD_SIZE is out of range, and signExtend throws.
        assertThrows<IllegalStateException> { EVMOps.signExtend(EVM_WORD_SIZE, BigInteger.ONE) }
    }

    @Test
    fun `shifts by 256 or more, division and modulo by zero give zero`() {
        assertEquals(BigInteger.ZERO, EVMOps.shl(BigInteger.ONE, n(256)))
        assertEquals(BigInteger.ZERO, EVMOps.shr(MAX_EVM_UINT256, n(256)))
        assertEquals(BigInteger.ZERO, EVMOps.div(n(5), BigInteger.ZERO))
        assertEquals(BigInteger.ZERO, EVMOps.sdiv(word(-5), BigInteger.ZERO))
        assertEquals(BigInteger.ZERO, EVMOps.mod(n(5), BigInteger.ZERO))
        assertEquals(BigInteger.ZERO, EVMOps.smod(word(-5), BigInteger.ZERO))
        assertEquals(BigInteger.ZERO, EVMOps.addMod(n(5), n(6), BigInteger.ZERO))
        assertEquals(BigInteger.ZERO, EVMOps.mulMod(n(5), n(6), BigInteger.ZERO))
    }
}
