package calvoVo.JEvolution;

/**
 * Thrown when a setting is given a value outside its legal range
 */
public class JEvolutionException extends Exception
{
	/**
	 * Class constructor
	 * 
	 * @param message What was wrong
	 * @param value The refused value
	 */
	public JEvolutionException(String message, int value)
	{
		super(message + ": " + value);
	}
	
	/**
	 * Class constructor
	 * 
	 * @param message What was wrong
	 * @param value The refused value
	 */
	public JEvolutionException(String message, double value)
	{
		super(message + ": " + value);
	}
}
