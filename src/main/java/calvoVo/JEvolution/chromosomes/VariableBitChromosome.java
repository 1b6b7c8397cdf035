package calvoVo.JEvolution.chromosomes;

import calvoVo.JEvolution.misc.Utilities;

import java.util.ArrayList;
import java.util.List;

import org.jdom2.Element;

/**
 * A binary chromosome whose length changes under crossover
 */
public class VariableBitChromosome extends BitChromosome
{
	/**
	 * Class constructor -- creates a trivial chromosome
	 */
	public VariableBitChromosome()
	{
		this(10);
	}
	
	/**
	 * Class constructor
	 * 
	 * @param length The chromosome's length
	 */
	public VariableBitChromosome(int length)
	{
		super(length);
	}
	
	/**
	 * Creates a chromosome from XML
	 * 
	 * @param e XML
	 */
	public VariableBitChromosome(Element e)
	{
		super(e);
	}
	
	/*(non-Javadoc)
	 * @see calvoVo.JEvolution.chromosomes.BitChromosome#doCrossover(calvoVo.JEvolution.chromosomes.Chromosome)
	 */
	public void doCrossover(Chromosome c)
	{
		// -- cut each mate at its own random site and exchange the tails
		if (Utilities.nextReal() < crossoverRate)
		{
			List<Boolean> a = (List<Boolean>)c.getBases();
			List<Boolean> b = this.bases;
		
			// Each parent gets its own cut, so lengths change. 10 bits cut at 4 and 6 bits cut at 5
			// give 5 and 11 bits; the total stays 16.
			int x = Utilities.nextIntegerInRange(0, this.length),
			    y = Utilities.nextIntegerInRange(0, c.length);
		
			// -- copy the parts, since the backing lists are cleared below
			List<Boolean> sb1 = new ArrayList<>(b.subList(0, x)),
					    sb2 = new ArrayList<>(b.subList(x, length)),
					    sa1 = new ArrayList<>(a.subList(0, y)),
					    sa2 = new ArrayList<>(a.subList(y, c.length));
		
			b.clear();
			b.addAll(sb1);
			b.addAll(sa2);
		
			a.clear();
			a.addAll(sa1);
			a.addAll(sb2);
		
			// length must follow the new list sizes, since the other methods iterate up to length.
			this.length = b.size();
			c.length = a.size();
		}
	}
}
