/*
 * Three ints held as a value: equals compares all three and accepts only this exact class, and
 * hashCode folds them with multiplier 31.
 */
package imaging;

public class ColorValue
{
	private int first;

	private int second;

	private int third;

	public ColorValue(final int first, final int second, final int third)
	{
		this.first = first;
		this.second = second;
		this.third = third;
	}

	@Override
	public boolean equals(Object obj)
	{
		if (this == obj)
		{
			return true;
		}
		if (obj == null || ColorValue.class != obj.getClass())
		{
			return false;
		}

		ColorValue that = (ColorValue) obj;

		if (first != that.first)
		{
			return false;
		}
		if (second != that.second)
		{
			return false;
		}
		return third == that.third;
	}

	@Override
	public int hashCode()
	{
		// For (1, 2, 3) the hash is 31*(31*1+2)+3 = 1026; large values wrap on int overflow.
		int result = first;
		result = 31 * result + second;
		result = 31 * result + third;
		return result;
	}
}
