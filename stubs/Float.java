/**
 * Stand-in for the float class of CLDC 1.0 phones, which have no float or double: a fixed-point
 * number on a long, in millionths, with only the members the game calls. Division by zero gives
 * the error value, and atan of it throws ArithmeticException.
 */
public class Float
{
	private static final long ONE = 1000000;
	private static final long ERROR = Long.MIN_VALUE;
	private static final long PI = 3141593;

	private long v;

	public Float(long n)
	{
		v = n * ONE;
	}

	public Float(Float f)
	{
		v = f.v;
	}

	private static Float raw(long v)
	{
		Float f = new Float(0);
		f.v = v;
		return f;
	}

	// a times b, both in millionths, without overflowing for the game's values
	private static long mul(long a, long b)
	{
		return (a / ONE) * b + (a % ONE) * b / ONE;
	}

	private static long div(long a, long b)
	{
		return (a / b) * ONE + (a % b) * ONE / b;
	}

	public Float Add(Float f)
	{
		return raw(v + f.v);
	}

	public Float Sub(Float f)
	{
		return raw(v - f.v);
	}

	public Float Mul(Float f)
	{
		return raw(mul(v, f.v));
	}

	public Float Mul(long n)
	{
		return raw(v * n);
	}

	public Float Div(Float f)
	{
		return f.v == 0 ? raw(ERROR) : raw(div(v, f.v));
	}

	public Float Div(long n)
	{
		return n == 0 ? raw(ERROR) : raw(v / n);
	}

	// The integer part, cut toward zero
	public static Float Int(Float f)
	{
		return raw(f.v / ONE * ONE);
	}

	public static Float toRadians(Float degrees)
	{
		return raw(mul(degrees.v, PI) / 180);
	}

	public static Float sin(Float f)
	{
		// Brought into -pi..pi, then into -pi/2..pi/2 where the series converges fast
		long x = f.v % (2 * PI);
		if (x > PI)
			x -= 2 * PI;
		else if (x < -PI)
			x += 2 * PI;
		if (x > PI / 2)
			x = PI - x;
		else if (x < -PI / 2)
			x = -PI - x;
		long sum = x, term = x, xx = mul(x, x);
		for (int k = 1; term != 0; k++)
		{
			term = -mul(term, xx) / ((2 * k) * (2 * k + 1));
			sum += term;
		}
		return raw(sum);
	}

	public static Float cos(Float f)
	{
		return sin(raw(f.v + PI / 2));
	}

	public static Float atan(Float f)
	{
		if (f.v == ERROR)
			throw new ArithmeticException("atan of the error value");
		long x = Math.abs(f.v);
		long base = 0;
		// atan(x) = pi/2 - atan(1/x) above 1, and pi/4 + atan((x-1)/(x+1)) above tan(pi/8)
		boolean inverse = x > ONE;
		if (inverse)
			x = div(ONE, x);
		if (x > 414214)
		{
			base = PI / 4;
			x = div(x - ONE, x + ONE);
		}
		long sum = x, power = x, xx = mul(x, x);
		for (int k = 3; power != 0; k += 2)
		{
			power = -mul(power, xx);
			sum += power / k;
		}
		sum += base;
		if (inverse)
			sum = PI / 2 - sum;
		return raw(f.v < 0 ? -sum : sum);
	}

	public String toString()
	{
		if (v == ERROR)
			return "NaN";
		String s = Long.toString(Math.abs(v / ONE));
		if (v % ONE != 0)
		{
			String frac = Long.toString(ONE + Math.abs(v % ONE)).substring(1);
			while (frac.endsWith("0"))
				frac = frac.substring(0, frac.length() - 1);
			s = s + "." + frac;
		}
		return v < 0 ? "-" + s : s;
	}
}
