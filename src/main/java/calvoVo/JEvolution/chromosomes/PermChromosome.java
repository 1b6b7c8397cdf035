package calvoVo.JEvolution.chromosomes;

import calvoVo.JEvolution.misc.Utilities;

import java.util.ArrayList;
import java.util.List;

import org.jdom2.Element;

/**
 * Implements a permutation chromosome
 */
public class PermChromosome extends IntChromosome
{
	/**
	 * Constructs a trivial chromosome
	 */
	public PermChromosome()
	{
		this(10);
	}
	
	/**
	 * Creates a chromosome with a given length
	 * 
	 * @param length The length of the chromosome
	 */
	public PermChromosome(int length)
	{
		super(length);
	}
	
	/**
	 * Creates a chromosome from XML
	 * 
	 * @param e XML formatted informatiom
	 */
	public PermChromosome(Element e)
	{
		super(e);
	}
	
	/*(non-Javadoc)
	 * @see calvoVo.JEvolution.chromosomes.IntChromosome#doMutation()
	*/
	public void doMutation()
	{
		// Swapping keeps the bases a permutation; a site equal to i leaves it unchanged.
		for (int i = 0; i < length; i++)
		{
			if (Utilities.nextReal() < mutationRate)
			{
				int site = Utilities.nextIntegerInRange(0, (length - 1));
				Utilities.swap(bases, i, site);
			}
		}
	}

	/*(non-Javadoc)
	 * @see calvoVo.JEvolution.chromosomes.IntChromosome#doCrossover(calvoVo.JEvolution.chromosomes.Chromosome)
	 */
	public void doCrossover(Chromosome c)
	{
		if (Utilities.nextReal() < crossoverRate)
		{
			List<Integer> a = (List<Integer>)c.getBases();
			List<Integer> b = this.bases;
			// temp keeps this chromosome's order from before the first pass changes it, because
			// the second pass needs that order.
			List temp = Utilities.getList();
			temp.clear();
			temp.addAll(b);
			
			// crossoverPoints is not consulted; two sites are always drawn.
			int site2, 
			    site1 = Utilities.nextIntegerInRange(0, this.length);
			site2 = Utilities.nextIntegerInRange(0, this.length);
			
			// -- make sure that site1 is less than or equal to site2
			if (site2 < site1)
			{
				int n = site1;
				site1 = site2;
				site2 = n;
			}
			
			// -- perform the crossover between the two sites
			for (int i = site1; i < site2; i++)
				Utilities.swap(b, i, b.indexOf(a.get(i)));
			
			// Each pass moves the other parent's value into place by a swap, so both stay
			// permutations. For a=[2,0,1], b=[0,1,2] and sites 0 and 1, b becomes [2,1,0] and a
			// becomes [0,2,1].
			for (int i = site1; i < site2; i++)
				Utilities.swap(a, i, a.indexOf(temp.get(i)));
		}
	}

	/*(non-Javadoc)
	 * @see calvoVo.JEvolution.chromosomes.IntChromosome#mixSoup()
	 */
	public void mixSoup()
	{
		int bias;
		
		if (bases == null)
			bases = new ArrayList<>(length);
		else
			bases.clear();
		
		switch (soupType)
		{
			// -- a uniform distribution
			case Chromosome.LAPLACE:
				bias = 0;
				break;
				
			// -- a distribution around a random element
			case Chromosome.BIASED:
				// -- the biased element
				bias = Utilities.nextIntegerInRange(0, length - 1);
				break;
				
			// -- undefined distribution
			default:
				// An unknown soup type leaves bases empty.
				return;
		}

		// -- populate the chromosome
		for (int i = 0; i < length; i++)
			bases.add(i);
		
		for (int i = 0; i < length; i++)
		{
			// x is drawn from (0, length-1-bias) and y from (bias, length-1). With
			// bias 0, both span the whole chromosome.
			int x = Utilities.nextIntegerInRange(0, length - 1 - bias);
			int y = Utilities.nextIntegerInRange(bias, length - 1);
			Utilities.swap(bases, x, y);
		}
	}
}
