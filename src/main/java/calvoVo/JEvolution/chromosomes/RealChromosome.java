package calvoVo.JEvolution.chromosomes;

import calvoVo.JEvolution.misc.Utilities;
import calvoVo.JEvolution.misc.Xml;

import java.util.ArrayList;
import java.util.List;

import org.jdom2.Element;

/**
 * A chromosome with floating point bases
 */
public class RealChromosome extends Chromosome
{
	// Data members
	public static final int NONE = 0,	// No strategy: classic GA
	                        SINGLE = 1,	// Single strategy value for entire chromosome --> ES
	                        EACH = 2;	// One strategy value for each base in chromosome --> EP
	
	protected List<Double> objectBases, 
	                       strategyBases;
	protected int strategy;
	protected double low, high,	// Legal range for values
	                 tauPrime,   // (ES) learning rate for all chromosomes
	                 tau;        // (ES) learning rate for individual chromosomes
	
	/**
	 * Class constructor --> creates a trivial chromosome
	 */
	public RealChromosome()
	{
		this(10);
	}
	
	/**
	 * Class constructor
	 * 
	 * @param length The chromosome's length
	 */
	public RealChromosome(int length)
	{
		super(length);
		// low stays 0.0, giving a default range of 0.0 to 1.0 and a smaller mutation rate than the
		// base default.
		high = 1.0;
		mutationRate = 0.05;
		strategy = RealChromosome.NONE;
	}

	/**
	 * Creates a chromosome from XML
	 * 
	 * @param e XML representing the chromosome
	 */
	public RealChromosome(Element e)
	{
		super(e);
		low = Xml.getProperty(e, "Low", 0.0);
		high = Xml.getProperty(e, "High", 1.0);
		strategy = Xml.getProperty(e, "Strategy", RealChromosome.NONE);
		readBases(e);
	}
	
	/*(non-Javadoc)
	 * @see calvoVo.JEvolution.chromosomes.Chromosome#clone()
	 */
	public Object clone()
	{	
		RealChromosome rc = (RealChromosome)super.clone();
		
		if (objectBases != null)
		{
			// Double values are immutable, so copying references gives independent lists.
			rc.objectBases = new ArrayList<>(objectBases.size());
			
			for (int i = 0; i < objectBases.size(); i++)
				rc.objectBases.add(objectBases.get(i));
		}
		
		if (strategyBases != null)
		{
			rc.strategyBases = new ArrayList<>(strategyBases.size());
			
			for (int i = 0; i < strategyBases.size(); i++)
				rc.strategyBases.add(strategyBases.get(i));
		}
		
		return rc;
	}
	
	/**
	 * Tests if two chromosomes are the same
	 *
	 * @param o the object to be tested for equality.
	 * @return whether the chromosomes are equal.
	 */
	public boolean equals(Object o)
	{
		int i;
		
		if (this.length != ((RealChromosome)o).length)
			return false;
		
		for (i = 0; i < this.length; i++)
		{
			if (this.objectBases.get(i).doubleValue() !=
			    ((RealChromosome)o).objectBases.get(i).doubleValue())
				return false;
		}
		
		// Strategy values are compared only when this chromosome has them; the other chromosome
		// must then have at least as many.
		if (this.strategyBases != null)
		{
			for (i = 0; i < this.strategyBases.size(); i++)
			{
				if (this.strategyBases.get(i).doubleValue() !=
				    ((RealChromosome)o).strategyBases.get(i).doubleValue())
					return false;			
			}
		}
		
		return true;
	}
	
	/*(non-Javadoc)
	 * @see calvoVo.JEvolution.chromosomes.Chromosome#hashCode()
	 */
	public int hashCode()
	{
		// Only the object part feeds the hash, which still agrees with equals.
		return objectBases.hashCode();
	}
	
	/*(non-Javadoc)
	 * @see calvoVo.JEvolution.chromosomes.Chromosome#doMutation()
	 */
	public void doMutation()
	{
		int i = 0;
		
		// One draw is shared by all strategy values per call, plus an individual draw per value.
		// tauPrime and tau stay zero until mixSoup runs, leaving strategies unchanged.
		double a = tauPrime * Utilities.normalNoise(0.0, 1.0);
		
		if (strategyBases != null)
		{
			// Strategy values are updated before the object values, so the new step sizes apply in
			// this same call. Multiplying by an exponential keeps each value's sign.
			for (i = 0; i < strategyBases.size(); i++)
			{
				double newStrategy = strategyBases.get(i).doubleValue() *
				                     Math.exp(a + tau * Utilities.normalNoise(0.0, 1.0));
				strategyBases.set(i, newStrategy);
			}
		}
		
		for (i = 0; i < length; i++)
		{
			double x, object = objectBases.get(i).doubleValue();
			
			switch (strategy)
			{
				// -- no strategy
				default:
				case RealChromosome.NONE:
					// Unknown strategies fall through to NONE. The spread scales with the range,
					// e.g. 0.05 * (1.0 - 0.0) = 0.05. Results are not clipped to low..high.
					x = object + Utilities.normalNoise(0.0, (mutationRate * (high - low)));
					break;
					
				// -- apply the same strategy to all bases in the chromosome
				case RealChromosome.SINGLE:
					// SINGLE and EACH need strategyBases built by mixSoup under the same strategy.
					x = object + Utilities.normalNoise(0.0, strategyBases.get(0).doubleValue());
					break;
					
				// -- apply a different strategy to all bases in the chromosome
				case RealChromosome.EACH:
					x = object + Utilities.normalNoise(0.0, strategyBases.get(i).doubleValue());
					break;
			}
			objectBases.set(i, x);
		}
	}
	
	/*(non-Javadoc)
	 * @see calvoVo.JEvolution.chromosomes.Chromosome#doCrossover(calvoVo.JEvolution.chromosomes.Chromosome)
	 */
	public void doCrossover(Chromosome c)
	{
		Double temp;
		
		// -- perform uniform crossover between objectBases and strategyBases
		if (Utilities.nextReal() < crossoverRate)
		{
			int i;
			List<Double> a = (List<Double>)c.getBases();
			List<Double> b = this.objectBases;
			
			for (i = 0; i < this.length; i++)
			{
				// Uniform crossover: each position is swapped on its own coin toss.
				if (Utilities.nextReal() < 0.5)
				{
					temp = a.get(i);
					a.set(i, b.get(i));
					b.set(i, temp);
				}
			}
			
			// The mate must be a RealChromosome whose strategy list is at least as long as this
			// one's.
			a = (List<Double>)((RealChromosome)c).getStrategyBases();
			b = this.strategyBases;
			
			if (this.strategyBases != null)
			{
				for (i = 0; i < this.strategyBases.size(); i++)
				{
					if (Utilities.nextReal() < 0.5)
					{
						temp = a.get(i);
						a.set(i, b.get(i));
						b.set(i, temp);
					}
				}
			}
		}
	}

	/* (non-Javadoc)
	 * @see calvoVo.JEvolution.chromosomes.Chromosome#mixSoup()
	 */
	public void mixSoup()
	{
		int i;
		
		switch (strategy)
		{
			// -- just this base's object part
			default:
			case RealChromosome.NONE:
				strategyBases = null;
				break;
				
			// -- construct the strategy part scheme with only one element
			case RealChromosome.SINGLE:
				strategyBases = new ArrayList<>(1);
				break;
				
			// -- construct the strategy part scheme with a value for each element
			case RealChromosome.EACH:
				strategyBases = new ArrayList<>(length);
				break;
		}
		
		// For length 8, tauPrime = 1/sqrt(16) = 0.25 and tau = 1/sqrt(2*sqrt(8)) ≈ 0.42.
		tauPrime = 1 / Math.sqrt(2 * length);
		tau = 1 / Math.sqrt(2 * Math.sqrt(length));
		
		// For BIASED with range 0.0..1.0 and a draw of 0.3, values come from (0.3, 1.0) or (0.0,
		// 0.3).
		double rangeLow = low, rangeHigh = high;
		
		switch (soupType)
		{
			// -- a uniform distribution
			case Chromosome.LAPLACE:
				break;
				
			// -- a distribution around a random value
			case Chromosome.BIASED:
				// -- this is the random element
				double bias = Utilities.nextRealInRange(low, high);
				
				// -- we have to use a coin toss to decide whether the random element acts as a low or high boundary
				if (Utilities.nextReal() < 0.5)
					rangeLow = bias;
				else
					rangeHigh = bias;
				break;
				
			// -- undefined distribution
			default:
				// Returning here leaves strategyBases empty for SINGLE and EACH, and objectBases
				// unchanged.
				return;
		}
		
		if (objectBases == null)
			objectBases = new ArrayList<>(length);
		else
			objectBases.clear();
		
		// -- populate the chromosome
		for (i = 0; i < length; i++)
			objectBases.add(Utilities.nextRealInRange(rangeLow, rangeHigh));
		
		if (strategyBases != null)
		{
			int size;
			
			if (strategy == RealChromosome.SINGLE)
				size = 1;
			else
				size = length;
			
			// Initial step sizes lie between 0 and mutationRate * (high - low), i.e. up to 0.05
			// with the defaults.
			for (i = 0; i < size; i++)
				strategyBases.add(Utilities.nextRealInRange(0.0, mutationRate * (high - low)));
		}
	}

	/**
	 * Gets the minumim value allowable in this chromosome
	 * 
	 * @return The minumim value allowable in this chromosome
	 */
	public double getLow()
	{
		return low;
	}
	
	/**
	 * Sets the minimum value allowable in this chromosome
	 * 
	 * @param newLow The new minimum value for this chromosome
	 */
	public void setLow(double newLow)
	{
		low = newLow;
	}

	/**
	 * Gets the maximum value allowable in this chromosome
	 * 
	 * @return The maximum value allowable in this chromosome
	 */
	public double getHigh()
	{
		return high;
	}
	
	/**
	 * Sets the maximum value allowable in this chromosome
	 * 
	 * @param newHigh The new maximum value for this chromosome
	 */
	public void setHigh(double newHigh)
	{
		high = newHigh;
	}
	
	/**
	 * Sets the strategy used by this chromosome
	 * 
	 * @param st The chromosome's strategy
	 */
	public void setStrategy(int st)
	{
		strategy = st;
	}
	
	/**
	 * Gets the chromosome's strategy
	 * 
	 * @return The chromosome's strategy
	 */
	public int getStrategy()
	{
		return strategy;
	}
	
	/* (non-Javadoc)
	 * @see calvoVo.JEvolution.chromosomes.Chromosome#getBases()
	 */
	public Object getBases()
	{
		return objectBases;
	}
	
	/**
	 * Gets the strategy part of the chromosome
	 * 
	 * @return The strategy part of the chromosome
	 */
	public Object getStrategyBases()
	{
		return strategyBases;
	}

	/* (non-Javadoc)
	 * @see calvoVo.JEvolution.chromosomes.Chromosome#toString()
	 */
	public String toString()
	{
		String s = new String();
		
		for (int i = 0; i < length; i++)
		{
			// Only the object part is written, so a reload gets fresh random strategy values from
			// mixSoup.
			s += Utilities.scientific.format(objectBases.get(i)) + "|";
		}
		
		return s;
	}

	/* (non-Javadoc)
	 * @see calvoVo.JEvolution.chromosomes.Chromosome#fromString(java.lang.String)
	 */
	public void fromString(String s)
	{
		int i;
		
		// -- set up the strategy part, then replace the random object part with the given values
		mixSoup();
		objectBases = new ArrayList<>(length);
		String[] ss = s.split("\\|");
		
		for (i = 0; i < ss.length; i++)
		{
			// A malformed piece throws NumberFormatException.
			objectBases.add(Double.valueOf(ss[i]));
		}
	}
	
	/* (non-Javadoc)
	 * @see calvoVo.JEvolution.chromosomes.Chromosome#toXml(org.jdom2.Element)
	 */
	public Element toXml(Element root)
	{
		Element e = super.toXml(root);
		
		Xml.addChildTo(e, "Low", String.valueOf(low));
		Xml.addChildTo(e, "High", String.valueOf(high));
		Xml.addChildTo(e, "Strategy", String.valueOf(strategy));
		
		return e;
	}
}
