/*
 * Implements VectorizedFloatSpec as a damped spring: value and velocity at a play time come from
 * one SpringPhysics instance, while the duration is solved analytically. The constructor fixes
 * that instance's damping ratio and frequency, and every getValue or getVelocity call first writes
 * targetValue into its finalPosition, so the object carries mutable state between calls.
 * getDurationNanos scales offset and velocity by mass, takes the characteristic roots, picks the
 * overdamped, underdamped or critically damped formula by damping ratio, and refines the time with
 * Newton's method.
 */
package motion.spring

import numeric.complexSqrt
import kotlin.math.abs
import kotlin.math.exp
import kotlin.math.ln
import kotlin.math.max
import kotlin.math.sqrt

internal class SpringSpec(
    dampingRatio: Float = 1.0f,
    stiffness: Float = 1500.0f,
    private val mass: Float = 0.01f,
) : VectorizedFloatSpec {

    override fun getDurationNanos(
        initialValue: Float,
        targetValue: Float,
        initialVelocity: Float,
    ): Long {
        val wd = spring.wd
        val zeta = spring.dampingRatio.toDouble()

        // Both start conditions are divided by mass, so mass only affects the duration estimate.
        var y0 = ((initialValue - targetValue) / mass).toDouble()
        var yp0 = (initialVelocity / mass).toDouble()

        // Squared natural frequency rounded through Float; k is 2·zeta·w0 and partialRoot the
        // discriminant of s² + k·s + w0² = 0.
        val w02 = (wd * wd).toFloat().toDouble()
        val k = zeta * 2.0 * sqrt(w02)
        val partialRoot = k * k - w02 * 4.0

        // Roots of the characteristic equation
        val c = complexSqrt(partialRoot).also {
            // Root with the larger real part, (−k + sqrt(partialRoot)) / 2.
            it.real = (it.real - k) / 2.0
            it.imaginary /= 2.0
        }

        // The other root, (−k − sqrt(partialRoot)) / 2, with negated imaginary part.
        val c2 = complexSqrt(partialRoot).also {
            it.real = (it.real * -1.0 - k) / 2.0
            it.imaginary = it.imaginary * -1.0 / 2.0
        }

        // Threshold on scaled displacement; the branches flip its sign to choose which side the
        // motion must cross.
        var delta = 1.0

        // Already at the target with no velocity, so the duration is zero.
        if (y0 == 0.0 && yp0 == 0.0) {
            return 0
        }

        // Mirroring keeps y0 positive, and negating the velocity with it leaves the motion's shape
        // unchanged.
        if (y0 < 0.0) {
            yp0 = -yp0
        }
        y0 = abs(y0)

        var tFinal: Double

        when {
            // overdamped
            zeta > 1.0 -> {
                // Overdamped motion x(t) = c1y0·e^(r1·t) + c2y0·e^(r2·t), with coefficients fixed
                // by x(0) = y0 and x'(0) = yp0.
                val r1 = c.real
                val r2 = c2.real
                val rootDiff = r1 - r2
                val c2y0 = (r1 * y0 - yp0) / rootDiff
                val c1y0 = y0 - c2y0

                // Time at which each term alone decays to delta; a NaN or infinite time, as from a
                // zero coefficient, is ignored, otherwise the later time wins.
                val tIntercept1 = ln(abs(delta / c1y0)) / r1
                val tIntercept2 = ln(abs(delta / c2y0)) / r2
                tFinal = if (tIntercept1.isInfinite() || tIntercept1.isNaN()) {
                    tIntercept2
                } else if (!tIntercept2.isInfinite() && !tIntercept2.isNaN()) {
                    max(tIntercept1, tIntercept2)
                } else {
                    tIntercept1
                }

                val c1r1 = c1y0 * r1
                // Time where x'(t) = 0; NaN or non-positive means no turning point after the
                // start.
                val tInflection = ln(c1r1 / (-c2y0 * r2)) / (r2 - r1)
                if (!tInflection.isNaN() && !(tInflection <= 0.0)) {
                    if (tInflection > 0.0) {
                        // Negated displacement at the turning point; below delta, delta is flipped
                        // and the estimate kept, or set to 0 for those coefficient signs.
                        val xInflection = -(exp(tInflection * r2) * c2y0 + exp(r1 * tInflection) * c1y0)
                        if (xInflection < delta) {
                            delta = -delta
                            tFinal = if (c2y0 > 0.0 && c1y0 < 0.0) 0.0 else tFinal
                        } else {
                            // Otherwise start from the time where x''(t) = 0.
                            tFinal = ln(-(c2y0 * r2 * r2) / (c1r1 * r1)) / rootDiff
                        }
                    } else {
                        tFinal = ln(-(c2y0 * r2 * r2) / (c1r1 * r1)) / rootDiff
                    }
                } else {
                    delta = -delta
                }

                // fn is zero where x(t) equals −delta, which is −1 normally and +1 after a flip;
                // fnp is x'(t).
                val fn: (Double) -> Double = { t -> c1y0 * exp(r1 * t) + c2y0 * exp(r2 * t) + delta }
                val fnp: (Double) -> Double = { t -> c1y0 * r1 * exp(r1 * t) + c2y0 * r2 * exp(r2 * t) }

                // Newton runs only if the estimate misses by 1e-4 or more, and stops when a step
                // falls below 0.001 or after 100 iterations.
                if (!(abs(fn(tFinal)) < 0.0001)) {
                    var err = Double.MAX_VALUE
                    var iters = 0
                    // Newton's method: drive error to 0 or until max iters
                    while (err > 0.001 && iters < 100) {
                        iters++
                        val next = tFinal - fn(tFinal) / fnp(tFinal)
                        err = abs(tFinal - next)
                        tFinal = next
                    }
                }
            }
            // underdamped
            zeta < 1.0 -> {
                // The envelope sqrt(c2y0² + y0²)·e^(r·t) reaches delta at this time: with r = −10,
                // y0 = 60 and c2y0 = 80 that is ln(0.01)/−10 ≈ 0.4605 s.
                val r = c.real
                val c2y0 = (yp0 - r * y0) / c.imaginary
                tFinal = ln(delta / sqrt(c2y0 * c2y0 + y0 * y0)) / r
            }
            // critically damped
            else -> {
                // Critically damped motion x(t) = (y0 + c2y0·t)·e^(r·t), with c2y0 from x'(0) =
                // yp0.
                val r = c.real
                val c1r = r * y0
                val c2y0 = yp0 - c1r

                val tIntercept1 = ln(abs(delta / y0)) / r
                val logDelta = ln(abs(delta / c2y0))
                var tGuess = logDelta
                // Six fixed-point steps for u = r·t solve |c2y0|·t·e^(r·t) = delta, the time the
                // linear term alone decays to delta.
                for (i in 0 until 6) {
                    tGuess = logDelta - ln(abs(tGuess / r))
                }
                val tIntercept2 = tGuess / r
                val tEstimate = if (tIntercept1.isInfinite() || tIntercept1.isNaN()) {
                    tIntercept2
                } else if (!tIntercept2.isInfinite() && !tIntercept2.isNaN()) {
                    max(tIntercept1, tIntercept2)
                } else {
                    tIntercept1
                }

                val tInflection = -(c1r + c2y0) / (r * c2y0)
                if (!tInflection.isNaN() && !(tInflection <= 0.0)) {
                    if (tInflection > 0.0) {
                        val rt = r * tInflection
                        val xInflection = -(exp(rt) * (tInflection * c2y0) + exp(rt) * y0)
                        if (xInflection < delta) {
                            tFinal = 0.0
                            if (!(c2y0 < 0.0) || !(y0 > 0.0)) {
                                tFinal = tEstimate
                            }
                            delta = -delta
                        } else {
                            // Time where x''(t) = 0, used as Newton's starting point.
                            tFinal = -(2.0 / r) - y0 / c2y0
                        }
                    } else {
                        tFinal = -(2.0 / r) - y0 / c2y0
                    }
                } else {
                    tFinal = tEstimate
                    delta = -delta
                }

                val fn: (Double) -> Double = { t -> (y0 + c2y0 * t) * exp(r * t) + delta }
                val fnp: (Double) -> Double = { t -> (c2y0 * (r * t + 1.0) + y0 * r) * exp(r * t) }

                // Unlike the overdamped branch, Newton always runs here, with the same limits.
                var err = Double.MAX_VALUE
                var iters = 0
                // Newton's method: drive error to 0 or until max iters
                while (err > 0.001 && iters < 100) {
                    iters++
                    val next = tFinal - fn(tFinal) / fnp(tFinal)
                    err = abs(tFinal - next)
                    tFinal = next
                }
            }
        }
        // Seconds are truncated to whole milliseconds, then scaled to nanoseconds: 0.4605 s gives
        // 460 ms and 460,000,000 ns.
        return (tFinal * 1000.0).toLong() * 1000000L
    }

    override fun getEndVelocity(
        initialValue: Float,
        targetValue: Float,
        initialVelocity: Float,
    ): Float {
        return 0f
    }

    /**
     * A negative dampingRatio throws IllegalArgumentException; wd becomes sqrt(stiffness), about
     * 38.73 for the default 1500.
     */
    val spring =
        SpringPhysics().apply {
            if (dampingRatio < 0.0f) {
                throw IllegalArgumentException("Damping ratio must be non-negative")
            }
            this.dampingRatio = dampingRatio
            this.initialized = false
            if ((this.wd * this.wd).toFloat() <= 0.0f) {
                throw IllegalArgumentException("Spring stiffness constant must be positive.")
            }
            this.wd = sqrt(stiffness.toDouble())
            this.initialized = false
        }

    override fun getValue(
        playTimeNanos: Long,
        initialValue: Float,
        targetValue: Float,
        initialVelocity: Float,
    ): Float {
        // Integer division truncates to whole milliseconds, so 16,666,667 ns becomes 16 ms.
        val playTimeMills = playTimeNanos / 1_000_000
        // Each call overwrites the shared spring's target before computing, so the latest
        // targetValue applies.
        spring.finalPosition = targetValue
        // The state packs the position into the high 32 bits
        return Float.fromBits((spring.computeState(initialValue, initialVelocity, playTimeMills) shr 32).toInt())
    }

    override fun getVelocity(
        playTimeNanos: Long,
        initialValue: Float,
        targetValue: Float,
        initialVelocity: Float,
    ): Float {
        val playTimeMills = playTimeNanos / 1_000_000
        // The same target write as getValue; both read one packed state.
        spring.finalPosition = targetValue
        // The state packs the velocity into the low 32 bits
        return Float.fromBits((spring.computeState(initialValue, initialVelocity, playTimeMills) and 0xFFFFFFFFL).toInt())
    }
}
