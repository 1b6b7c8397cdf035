package calvoVo.JEvolution.chromosomes;

import calvoVo.JEvolution.misc.Utilities;

import java.util.ArrayList;
import java.util.List;

import org.jdom2.Element;

/**
 * A binary chromosome
 */
public class BitChromosome extends Chromosome
{
	// Data members
	protected List<Boolean> bases; 
	
	/**
	 * Class constructor -- creates a trivial chromosome
	*/
	public BitChromosome()
	{
		this(10);
	}
	
	/**
	 * Class constructor
	 * 
	 * @param length The chromosome's length
	 */
	public BitChromosome(int length)
	{
		super(length);
	}
	
	/**
	 * Creates a chromosome from XML
	 * 
	 * @param e XML
	 */
	public BitChromosome(Element e)
	{
		super(e);
		readBases(e);
	}

	/*(non-Javadoc)
	 * @see calvoVo.JEvolution.chromosomes.Chromosome#clone()
	 */
	public Object clone()
	{
		BitChromosome bc = (BitChromosome)super.clone();
		
		// super.clone shares the bases list, so it is copied here; otherwise mutating the clone
		// would also change the original.
		if (bases != null) bc.bases = new ArrayList<>(this.bases);
		
		return bc;
	}
	
	/*(non-Javadoc)
	 * @see calvoVo.JEvolution.chromosomes.Chromosome#equals(java.lang.Object)
	 */
	public boolean equals(Object o)
	{
		// Only the bases decide equality; length, rates and soup type are ignored, which matches
		// hashCode.
		return this.bases.equals(((BitChromosome)o).bases);
	}
	
	/*(non-Javadoc)
	 * @see calvoVo.JEvolution.chromosomes.Chromosome#hashCode()
	 */
	public int hashCode()
	{
		return bases.hashCode();
	}
	
	/*(non-Javadoc)
	 * @see calvoVo.JEvolution.chromosomes.Chromosome#doMutation()
	*/
	public void doMutation()
	{
		for (int i = 0; i < length; i++)
		{
			// Each base flips on its own draw, so several bases or none may change in one call.
			if (Utilities.nextReal() < mutationRate)
				bases.set(i, !bases.get(i));
		}
	}
	
	/*(non-Javadoc)
	 * @see calvoVo.JEvolution.chromosomes.Chromosome#doCrossover(calvoVo.JEvolution.chromosomes.Chromosome)
	 */
	public void doCrossover(Chromosome c)
	{
		// This is the mate's live list, so the exchange below changes both chromosomes in place.
		List<Boolean> a = (List<Boolean>)c.getBases();
		List<Boolean> b = this.bases;
		
		// -- perform crossover at a random position
		if (Utilities.nextReal() < crossoverRate)
		{
			int site2,
			    site1 = Utilities.nextIntegerInRange(0, this.length);
			
			// One point swaps from site1 to the end; two points swap only between the ordered
			// sites.
			if (crossoverPoints == 1)
				site2 = this.length;
			else
			{
				site2 = Utilities.nextIntegerInRange(0, this.length);
			
				// -- make sure that site1 is less than or equal to site2
				if (site2 < site1)
				{
					int temp = site1;
					site1 = site2;
					site2 = temp;
				}
			}
			
			// The range is end-exclusive, so equal sites swap nothing.
			doExchange(a, b, site1, site2);
		}
	}

	/*(non-Javadoc)
	 * @see calvoVo.JEvolution.chromosomes.Chromosome#mixSoup()
	 */
	public void mixSoup()
	{
		if (bases == null)
			bases = new ArrayList<>(length);
		else
			bases.clear();
		
		double threshold;
		
		switch (soupType)
		{
			// -- a uniform distribution
			case Chromosome.LAPLACE:
				threshold = 0.5;
				break;
				
			// -- a distribution around a random element
			case Chromosome.BIASED:
				// A random threshold skews the whole chromosome: with 0.8, only draws of 0.8 or
				// more set a bit.
				threshold = Utilities.nextReal();
				break;
				
			// -- an undefined distribution
			default:
				// An unknown soup type leaves bases empty.
				return;
		}
		
		// -- populate the chromosome
		for (int i = 0; i < length; i++)
			bases.add(Utilities.nextReal() >= threshold);
	}

	/*(non-Javadoc)
	 * @see calvoVo.JEvolution.chromosomes.Chromosome#getBases()
	 */
	public Object getBases()
	{
		return bases;
	}
	
	/*(non-Javadoc)
	 * @see calvoVo.JEvolution.chromosomes.Chromosome#toString()
	 */
	public String toString()
	{
		String s = new String();
		
		for (int i = 0; i < length; i++)
		{
			if (bases.get(i))
				s += "1";
			else
				s += "0";
		}
		
		return s;
	}
	
	/*(non-Javadoc)
	 * @see calvoVo.JEvolution.chromosomes.Chromosome#fromString(java.lang.String)
	 */
	public void fromString(String s)
	{
		// Any character other than '1' reads as false, and the list takes the string's size.
		int n = s.length();
		
		bases = new ArrayList<>(n);
		
		for (int i = 0; i < n; i++)
		{
			bases.add(s.charAt(i) == '1');
		}
	}
	
	/**
	 * Swaps two sub-components of the given chromosomes
	 * 
	 * @param a One of the chromosomes
	 * @param b The other chromosome
	 * @param start1 The first crossover site
	 * @param start2 The second crossover site
	 */
	private void doExchange(List<Boolean> a, List<Boolean> b, int start1, int start2)
	{
		for (int i = start1; i < start2; i++)
		{
			boolean temp = a.get(i);
			a.set(i, b.get(i));
			b.set(i, temp);
		}
	}
}
