package calvoVo.JEvolution.examples;

import calvoVo.JEvolution.JEvolutionException;
import calvoVo.JEvolution.chromosomes.Chromosome;
import calvoVo.JEvolution.chromosomes.RealChromosome;
import calvoVo.JEvolution.gp.ProgramNode;
import calvoVo.JEvolution.gp.nodes.AddDouble;
import calvoVo.JEvolution.gp.nodes.ConstDouble;
import calvoVo.JEvolution.gp.nodes.DivDouble;
import calvoVo.JEvolution.gp.nodes.VarDouble;
import calvoVo.JEvolution.misc.Xml;

import java.util.List;

import org.jdom2.Element;
import org.jdom2.output.Format;
import org.jdom2.output.XMLOutputter;

/**
 * Uses a real chromosome and a program tree as a caller of the library does
 */
public class Example
{
	/**
	 * Runs the example
	 * 
	 * @param args Not used
	 * @exception JEvolutionException Thrown if a setting is refused
	 */
	public static void main(String[] args) throws JEvolutionException
	{
		XMLOutputter out = new XMLOutputter(Format.getPrettyFormat());
		
		// -- an EP chromosome: one step size for each value
		RealChromosome parent = new RealChromosome(4), mate = new RealChromosome(4);
		parent.setStrategy(RealChromosome.EACH);
		mate.setStrategy(RealChromosome.EACH);
		parent.mixSoup();
		mate.mixSoup();
		parent.setCrossoverRate(1.0);
		System.out.println("mixed:      " + parent + " step sizes " + parent.getStrategyBases());
		parent.doMutation();
		System.out.println("mutated:    " + parent + " step sizes " + parent.getStrategyBases());
		System.out.println("mate:       " + mate);
		parent.doCrossover(mate);
		System.out.println("crossed:    " + parent);
		
		Element saved = parent.toXml(new Element("Population"));
		System.out.println(out.outputString(saved));
		Chromosome loaded = Chromosome.create(saved);
		System.out.println("loaded:     " + loaded + " equal bases " + loaded.getBases().equals(parent.getBases()));
		
		// -- the program (x0 + 2) / x1
		ProgramNode sum = new AddDouble(), tree = new DivDouble();
		sum.setChild(0, new VarDouble());
		sum.setChild(1, new ConstDouble(property("Value", "2.0")));
		tree.setChild(0, sum);
		tree.setChild(1, new VarDouble(property("Index", "1")));
		
		Element program = tree.toXml(new Element("Program"));
		System.out.println(out.outputString(program));
		ProgramNode loadedTree = ProgramNode.create(program);
		
		for (List<Double> values : List.of(List.of(1.0, 2.0), List.of(4.0, 3.0)))
		{
			ProgramNode.setValues(values);
			System.out.println("(x0 + 2) / x1 at " + values + ": " + tree.eval() + ", loaded " + loadedTree.eval());
		}
	}
	
	/**
	 * Builds the XML of a node with one property
	 * 
	 * @param name The property's name
	 * @param value The property's value
	 * @return The XML
	 */
	private static Element property(String name, String value)
	{
		Element e = new Element("Node");
		Xml.addChildTo(e, name, value);
		return e;
	}
}
