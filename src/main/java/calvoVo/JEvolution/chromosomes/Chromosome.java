package calvoVo.JEvolution.chromosomes;

import calvoVo.JEvolution.JEvolutionException;
import calvoVo.JEvolution.misc.Utilities;
import calvoVo.JEvolution.misc.Xml;

import java.io.Serializable;

import org.jdom2.Element;

/**
 * Base class for all chromosomes
 */
public abstract class Chromosome implements Cloneable, Serializable
{
	// Data members
	protected int length;
	protected double mutationRate,      // The mutation rate is defined implicitly as a percentage
	                                    // of bases within this chromosome
					 crossoverRate;
	
	protected int crossoverPoints;
	
	public static final int LAPLACE = 0, // Defines a uniform distribution of elements in this chromosome
	                        BIASED = 1;  // Defines a biased distribution with a random element in bias
	protected int soupType = LAPLACE;
	
	/**
	 * Protected constructor
	 * 
	 * @param length The length of this chromosome
	  */
	protected Chromosome(int length)
	{
		// Defaults are 10% mutation, 60% crossover, two crossover points and LAPLACE soup.
		super();
		mutationRate = 0.1;
		crossoverRate = 0.6;
		crossoverPoints = 2;
		this.length = length;
	}
	
	/**
	 * Protected constructor -- creates a chromosome from XML
	 * 
	 * @param e XML
	 */
	protected Chromosome(Element e)
	{
		// The bases are filled by readBases, once the subclass has read its own settings.
		this(Xml.getProperty(e, "Length", 10));
		mutationRate = Xml.getProperty(e, "MutationRate", 0.1);
		
		// Crossover points are not saved, so they keep their default.
		crossoverRate = Xml.getProperty(e, "CrossoverRate", 0.6);
		soupType = Xml.getProperty(e, "SoupType", LAPLACE);
	}
	
	/**
	 * Fills the bases from XML
	 * 
	 * @param e XML
	 */
	protected void readBases(Element e)
	{
		String s = Xml.getProperty(e, "Bases", "");
		
		// A missing or empty Bases element means a random chromosome.
		if (s.equals(""))
			mixSoup();
		else
			fromString(s);
	}
	
	/*(non-Javadoc)
	 * @see java.lang.Object#clone()
	 */
	public Object clone()
	{
		try
		{
			// This is a shallow copy, so subclasses must copy their own base lists.
			return super.clone();
		}
		
		catch (CloneNotSupportedException e)
		{
			// -- this shouldn't happen since we are cloneable
			throw new InternalError(e.toString());
		}
	}
	
	/*(non-Javadoc)
	 * @see java.lang.Object#equals(java.lang.Object)
	 */
	public abstract boolean equals(Object c);
	
	/*(non-Javadoc)
	 * @see java.lang.Object#hashCode()
	 */
	public abstract int hashCode();
	
	/**
	 * Perform random mutation on this chromosome
	 */
	public abstract void doMutation();
	
	/**
	 * Perform crossover between this chromosome and a compatible mate
	 * 
	 * @param mate A compatible mate
	 */
	public abstract void doCrossover(Chromosome mate);
	
	/**
	 * Populates the chromosome with a random distribution of elements
	 */
	public abstract void mixSoup();
	
	/**
	 * Gets the information contained in this chromosome
	 * 
	 * @return The information contained in this chromosome
	 */
	public abstract Object getBases();
	
	/*(non-Javadoc)
	 * @see java.lang.Object#toString()
	 */
	public abstract String toString();
	
	/**
	 * Reads the chromosome from a string
	 * 
	 * @param s The string that defined this chromosome
	 */
	public abstract void fromString(String s);

	/**
	 * Gets the length of this chromosome
	 * 
	 * @return The length of this chromosome
	 */
	public int getLength()
	{
		return length;
	}
	
	/**
	 * Sets the length of this chromosome
	 * 
	 * @param newLength The chromosome's new length
	 * 
	 * @exception JEvolutionException Thrown if the chromosome length is invalid
	 */
	public void setLength(int newLength) throws JEvolutionException
	{
		// Zero and negative lengths are rejected; the bases are not resized here.
		if (newLength <= 0)
			throw new JEvolutionException("Invalid chromosome length", newLength);
		length = newLength;
	}

	/**
	 * Gets the mutation rate on this species
	 * 
	 * @return The mutation rate on this species
	 */
	public double getMutationRate()
	{
		return mutationRate;
	}
	
	/**
	 * Sets the mutation rate on this species
	 * 
	 * @param newRate The new mutation rate
	 * 
	 * @exception JEvolutionException Thrown if the new mutation rate is invalid
	 */
	public void setMutationRate(double newRate) throws JEvolutionException
	{
		// Only negative rates are rejected; there is no upper bound.
		if (newRate < 0.0)
			throw new JEvolutionException("Bad mutation rate", newRate);
		mutationRate = newRate;
	}

	/**
	 * Gets the crossover rate on this species
	 * 
	 * @return The crossover rate on this species
	 */
	public double getCrossoverRate()
	{
		return crossoverRate;
	}
	
	/**
	 * Sets the crossover rate
	 * 
	 * @param newRate The crossover rate
	 * 
	 * @exception JEvolutionException Thrown if the new crossover rate is invalid
	 */
	public void setCrossoverRate(double newRate) throws JEvolutionException
	{
		// Both ends of 0..1 are allowed.
		if (newRate < 0.0 || newRate > 1.0)
			throw new JEvolutionException("Bad crossover rate", newRate);
		
		crossoverRate = newRate;
	}
	
	/**
	 * Gets the number of crossover sites on this species
	 * 
	 * @return The number of crossover sites on this species
	 */
	public int getCrossoverPoints()
	{
		return crossoverPoints;
	}
	
	/**
	 * Sets the number of cross-over points
	 * 
	 * @param newCrossoverPoints The number of cross-over points
	 * 
	 * @exception JEvolutionException Thrown if the new number of crossover sites is invalid
	 */
	public void setCrossoverPoints(int newCrossoverPoints) throws JEvolutionException
	{
		// The crossover code tells only one point (cut to the end) from two.
		if (newCrossoverPoints < 1 || newCrossoverPoints > 2)
			throw new JEvolutionException("Invalid number of crossover sites", newCrossoverPoints);
		crossoverPoints = newCrossoverPoints;
	}

	/**
	 * Gets the soup type for this chromosome
	 * 
	 * @return The soup type for this chromosome
	 */
	public int getSoupType()
	{
		return soupType;
	}
	
	/**
	 * Sets the soup type for this chromosome
	 * 
	 * @param soupType The soup type for this chromosome
	 */
	public void setSoupType(int soupType)
	{
		// The value is not checked. An unknown type makes mixSoup return without filling the
		// bases.
		this.soupType = soupType;
	}

	/**
	 * Writes the chromosome's data to an XML object
	 * 
	 * @param root The XML object
	*/
	public Element toXml(Element root)
	{
		// The new element is appended to root and also returned, so subclasses can add their own
		// fields.
		Element e = new Element("Chromosome");
		root.addContent(e);
		
		// Name holds the full class name that create uses to rebuild the right subclass.
		Xml.addChildTo(e, "Name", Utilities.getFullClassName(this));
		Xml.addChildTo(e, "Bases", toString());
		Xml.addChildTo(e, "Length", String.valueOf(length));
		Xml.addChildTo(e, "MutationRate", String.valueOf(mutationRate));
		Xml.addChildTo(e, "CrossoverRate", String.valueOf(crossoverRate));
		Xml.addChildTo(e, "SoupType", String.valueOf(soupType));
		
		return e;
	}
	
	/**
	 * Creates a chromosome from XML
	 * 
	 * @param e XML
	 * @return Actual chromosome required by XML
	 */
	public static Chromosome create(Element e)
	{
		// Every subclass needs a public constructor taking a single org.jdom2.Element.
		String[] signature = {"org.jdom2.Element"};
		Object[] params = {e};
		
		return (Chromosome)Utilities.instantiateByClassName(e.getChildText("Name"),
		                                                    signature, params);
	}
}
