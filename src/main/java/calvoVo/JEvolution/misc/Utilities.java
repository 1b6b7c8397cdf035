package calvoVo.JEvolution.misc;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Random;

/**
 * Random draws, list helpers, reflection and number formats shared by the library
 */
public class Utilities
{
	// Data members
	private static final Random random = new Random();
	
	/**
	 * Scientific notation with 17 significant digits, so that a value reads back unchanged
	 */
	public static final DecimalFormat scientific =
		new DecimalFormat("0.0000000000000000E0", DecimalFormatSymbols.getInstance(Locale.US));
	
	/**
	 * Fixed-point notation for printing values
	 */
	public static final DecimalFormat fixedPoint =
		new DecimalFormat("0.0000", DecimalFormatSymbols.getInstance(Locale.US));
	
	/**
	 * Draws a uniform random number
	 * 
	 * @return A number in [0, 1)
	 */
	public static double nextReal()
	{
		return random.nextDouble();
	}
	
	/**
	 * Draws a uniform random integer
	 * 
	 * @param low The lowest value, included
	 * @param high The highest value, included
	 * @return An integer in [low, high]
	 */
	public static int nextIntegerInRange(int low, int high)
	{
		return low + random.nextInt(high - low + 1);
	}
	
	/**
	 * Draws a uniform random number
	 * 
	 * @param low The lowest value, included
	 * @param high The highest value, excluded
	 * @return A number in [low, high)
	 */
	public static double nextRealInRange(double low, double high)
	{
		return low + (high - low) * random.nextDouble();
	}
	
	/**
	 * Draws a normally distributed random number
	 * 
	 * @param mean The distribution's mean
	 * @param deviation The distribution's standard deviation
	 * @return The random number
	 */
	public static double normalNoise(double mean, double deviation)
	{
		return mean + deviation * random.nextGaussian();
	}
	
	/**
	 * Exchanges two elements of a list
	 * 
	 * @param list The list
	 * @param i The first element's index
	 * @param j The second element's index
	 */
	public static void swap(List<?> list, int i, int j)
	{
		Collections.swap(list, i, j);
	}
	
	/**
	 * Gets a scratch list
	 * 
	 * @return An empty list
	 */
	public static List<Object> getList()
	{
		return new ArrayList<>();
	}
	
	/**
	 * Gets the full class name of an object
	 * 
	 * @param o The object
	 * @return The full name of the object's class
	 */
	public static String getFullClassName(Object o)
	{
		return o.getClass().getName();
	}
	
	/**
	 * Creates an object through the public constructor with the given parameter types
	 * 
	 * @param className The full name of the object's class
	 * @param signature The full class names of the constructor's parameter types
	 * @param params The constructor's arguments
	 * @return The new object
	 */
	public static Object instantiateByClassName(String className, String[] signature, Object[] params)
	{
		try
		{
			Class<?>[] types = new Class<?>[signature.length];
			
			for (int i = 0; i < signature.length; i++)
				types[i] = Class.forName(signature[i]);
			
			return Class.forName(className).getConstructor(types).newInstance(params);
		}
		
		catch (ReflectiveOperationException | LinkageError e)
		{
			throw new IllegalArgumentException("Cannot instantiate " + className, e);
		}
	}
}
