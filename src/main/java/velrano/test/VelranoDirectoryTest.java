/*
 * These tests exercise a hierarchical naming directory taken from a distributed service. Channel,
 * characteristic and get descriptors are bound under a simulator root, contexts and null
 * placeholder names are created, and relationship entries are registered so that alias and
 * instance names show the subtree of their target. setUp starts a fresh engine, binds the
 * DEFAULT/PS_01 tree and three placeholder paths, and adds three IS_ALIAS_OF entries pointing at
 * DEFAULT/PS_01; tearDown destroys that engine. The tests then check lookup, list, listBindings
 * and search through those names. testRelationships builds its own aliases, a chained alias and an
 * IS_INSTANCE_OF type link. Most assertions depend on the exact order in which enumerations return
 * entries.
 */
package velrano.test;

import velrano.core.Root;
import velrano.datatypes.CharacteristicDescriptor;
import velrano.datatypes.GetDescriptor;
import velrano.framework.VelranoApplicationEngine;
import velrano.models.DefaultDistributedRelationshipDirectory;
import velrano.models.DefaultDistributedTypeDirectory;
import velrano.models.DistributedDirectory;
import velrano.models.DistributedRelationshipDirectory;
import velrano.models.DistributedTypeDirectory;
import velrano.models.channel.ChannelDescriptor;
import velrano.models.channel.DoubleChannel;
import velrano.models.channel.LongChannel;
import velrano.models.meta.VelranoNameParser;
import velrano.models.meta.ModelingElementDescriptor;
import velrano.models.meta.RelationshipEntry;
import velrano.models.meta.RelationshipType;
import velrano.models.meta.VelranoDirectory;

import com.selbedor.datatypes.DoubleAccess;
import com.selbedor.datatypes.LongAccess;
import com.selbedor.naming.DirectoryContext;
import com.selbedor.naming.TrueFalseFilter;
import com.selbedor.util.ArrayHelper;

import javax.naming.Binding;
import javax.naming.NameClassPair;
import javax.naming.NamingEnumeration;
import javax.naming.directory.SearchControls;
import javax.naming.directory.SearchResult;

import junit.framework.TestCase;
import junit.framework.TestSuite;

/**
 * VELRANO directory test.
 */
public class VelranoDirectoryTest extends TestCase {

	/**
	 * Created and initialized in setUp and destroyed in tearDown, so each test method runs against
	 * its own engine.
	 */
	private VelranoApplicationEngine engine = null;
	/**
	 * Set in setUp. testRelationships declares a local of the same name that shadows this field.
	 */
	private DistributedDirectory dd;
	/**
	 * Root context set in setUp and used by the private helpers. testRelationships fetches its own
	 * context into a shadowing local instead.
	 */
	private DirectoryContext cx;


	/**
	 * @param name String
	 */
	public VelranoDirectoryTest(String name) {
		super(name);
	}

	/**
	 * @return TestSuite
	 */
	public static TestSuite suite() {
		// JUnit runs every public no-argument test method of this class as its own case, and setUp
		// runs before each.
		return new TestSuite(VelranoDirectoryTest.class);
	}
	
	/**
	 * This method is called before a test is executed.
	 */
	protected void setUp() {
		// Any exception during setup is caught below and turned into a plain fail(), so the test
		// method is not run on a half-built directory.
		try {	
			// initialize runs before the directory and relationship services are fetched from Root
			// below.
			engine = new VelranoApplicationEngine();
			engine.initialize();
	
			// The service registered under DistributedDirectory.class is cast to that interface; a
			// different registered type would fail here with a ClassCastException, which the catch
			// turns into a failure.
			dd = (DistributedDirectory)Root.getModels().getDistributedService(DistributedDirectory.class);
			assertNotNull(dd);
	
			cx = dd.getInitialContext();
			assertNotNull(cx);

			String path;
			Object obj;
			CharacteristicDescriptor cd;
			GetDescriptor gd;
			ChannelDescriptor cast;
		
			// lookup simulator
			obj = cx.lookup("velrano-Simulator");
			// The simulator root exists before anything is bound and reports that it is statically
			// bound to its parent.
			assertNotNull(obj);
			assertTrue(obj instanceof ModelingElementDescriptor);
			assertTrue(((ModelingElementDescriptor)obj).isStaticallyBoundToParent());

			// simulator list is empty
			NamingEnumeration ne = cx.list("velrano-Simulator");
			Object[] val = ArrayHelper.getArrayFromEnumeration(ne);
			// A new engine starts with an empty simulator root, which the later count and order
			// assertions rely on.
			assertEquals(0, val.length);

			// PS_01
			path = "velrano-Simulator://DEFAULT/PS_01";
			// Binding a path whose DEFAULT segment was never created still succeeds; testList
			// later shows DEFAULT listed with a null class name. The descriptor's final flag is
			// true, and the lookup below checks isSettable against it.
			cx.bind(path, new ChannelDescriptor("PS_01", DoubleChannel.class, new Class[] { DoubleAccess.class } , new Class[] {double.class}, true));

			// lookup
			obj = cx.lookup(path);
			assertNotNull(obj);
			assertTrue(obj instanceof ChannelDescriptor);
			cast = (ChannelDescriptor)obj;
			assertNotNull(cast.getType());
			assertEquals(DoubleChannel.class, cast.getType());
			assertTrue(cast.isSettable());
			assertTrue(cast.isStaticallyBoundToParent());
			
			// PS_01/units
			cd = new CharacteristicDescriptor(String.class, false, false);
			// The path grows by one segment at each step, so units becomes a child of PS_01 and
			// get becomes a child of units.
			path = path + "/units";
			cx.bind(path, cd);

			// lookup
			obj = cx.lookup(path);
			assertNotNull(obj);
			// The looked-up object must be equal to the bound descriptor, not just of the same
			// class.
			assertEquals(cd, obj);
			assertTrue(((CharacteristicDescriptor)obj).isStaticallyBoundToParent());
			
			// PS_01/units/get
			gd = new GetDescriptor(false);
			path = path + "/get";
			cx.bind(path, gd);
			
			// lookup
			obj = cx.lookup(path);
			assertNotNull(obj);
			assertEquals(gd, obj);
			assertTrue(((GetDescriptor)obj).isStaticallyBoundToParent());
			
			
			// ONLY CONTEXT test
			
			// ContextWay
			path = "velrano-Simulator://ContextWay";
			// A context made with createSubcontext is listed with class name VelranoDirectory. The
			// names created only by binding null are listed with a null class name.
			cx.createSubcontext(path);

			// The context made by createSubcontext is looked up as a DirectoryContext and is also
			// usable as a ModelingElementDescriptor, as the cast on the next assertion shows.
			obj = cx.lookup(path);
			assertNotNull(obj);
			assertTrue(obj instanceof DirectoryContext);
			assertTrue(((ModelingElementDescriptor)obj).isStaticallyBoundToParent());

			// ContextWay/MyPS_01
			path = path + "/MyPS_01";
			// Binding null creates a placeholder name whose lookup returns null until the alias
			// entry below gives it a target.
			cx.bind(path, null);

			// lookup
			obj = cx.lookup(path);
			assertNull(obj);

			// EmptyWay/MyPS_01
			path = "velrano-Simulator://EmptyWay/MyPS_01";
			// EmptyWay was never created, so this bind makes it implicitly. testList later shows
			// it with a null class name.
			cx.bind(path, null);

			// lookup
			obj = cx.lookup(path);
			assertNull(obj);

			// JustWay
			path = "velrano-Simulator://JustWay";
			// JustWay itself is bound null, and JustWay/MyPS_01 is never bound. Only the alias
			// entry further down names it.
			cx.bind(path, null);

			// lookup
			obj = cx.lookup(path);
			assertNull(obj);
			
			// RelationshipEntries
			RelationshipEntry rel;
			rel = new RelationshipEntry("velrano-Simulator://ContextWay/MyPS_01", "velrano-Simulator://DEFAULT/PS_01", RelationshipType.IS_ALIAS_OF);
			assertNotNull(rel);
			assertEquals("velrano-Simulator/ContextWay/MyPS_01", rel.getSource());
			assertEquals("velrano-Simulator/DEFAULT/PS_01", rel.getTarget());
			assertEquals(RelationshipType.IS_ALIAS_OF, rel.getRelationshipType());
			
			// The service is cast to the concrete class, and every call to addRelationshipEntry,
			// resolveAliases and resolveType in this class goes through that class.
			DefaultDistributedRelationshipDirectory drd =
				(DefaultDistributedRelationshipDirectory)Root.getModels().getDistributedService(DistributedRelationshipDirectory.class);
			assertNotNull(drd);

			// After this entry, lookups under ContextWay/MyPS_01 return the descriptors bound
			// under DEFAULT/PS_01, which testLookup verifies.
			drd.addRelationshipEntry(rel);

			rel = new RelationshipEntry("velrano-Simulator://EmptyWay/MyPS_01", "velrano-Simulator://DEFAULT/PS_01", RelationshipType.IS_ALIAS_OF);
			assertNotNull(rel);
			assertEquals("velrano-Simulator/EmptyWay/MyPS_01", rel.getSource());
			assertEquals("velrano-Simulator/DEFAULT/PS_01", rel.getTarget());
			assertEquals(RelationshipType.IS_ALIAS_OF, rel.getRelationshipType());
			
			drd.addRelationshipEntry(rel);
			
			rel = new RelationshipEntry("velrano-Simulator://JustWay/MyPS_01", "velrano-Simulator://DEFAULT/PS_01", RelationshipType.IS_ALIAS_OF);
			assertNotNull(rel);
			assertEquals("velrano-Simulator/JustWay/MyPS_01", rel.getSource());
			assertEquals("velrano-Simulator/DEFAULT/PS_01", rel.getTarget());
			assertEquals(RelationshipType.IS_ALIAS_OF, rel.getRelationshipType());
			
			drd.addRelationshipEntry(rel);
		
		}
		catch (Exception e)
		{
			// Unlike the test methods, this failure carries no message, so the printed stack trace
			// is the only detail.
			e.printStackTrace();
			fail();
		}
	}

	/**
	 * This method is called after a test is executed.
	 */
	protected void tearDown() {
		// Destroying the engine after every test keeps the next test's setUp assertion on an empty
		// simulator list valid.
		engine.destroy();
	}

	/**
	 * Uses its own channel PS_1 and the names MyWay and OtherWay, so its aliases are separate from
	 * the PS_01 ones set up in setUp. It checks string and Name alias resolution, listings and
	 * searches through an alias, a chained alias, and type members from an IS_INSTANCE_OF link
	 * showing up under instances.
	 */
	public void testRelationships()
	{
		try
		{
			String path;
			Object obj;
			CharacteristicDescriptor cd;
			GetDescriptor gd;
			ChannelDescriptor cast;
			
			path = "velrano-Simulator";
			
			// Fetched again from Root into locals that shadow the fields of the same names.
			DistributedDirectory dd = (DistributedDirectory)Root.getModels().getDistributedService(DistributedDirectory.class);
			assertNotNull(dd);

			DirectoryContext cx = dd.getInitialContext();
			assertNotNull(cx);
			
			// lookup simulator
			obj = cx.lookup("velrano-Simulator");
			assertNotNull(obj);
			assertTrue(obj instanceof ModelingElementDescriptor);
			assertTrue(((ModelingElementDescriptor)obj).isStaticallyBoundToParent());

			// simulator list holds the four entries bound in setUp
			NamingEnumeration ne = cx.list("velrano-Simulator");
			Object[] val = ArrayHelper.getArrayFromEnumeration(ne);
			// The four entries are DEFAULT, EmptyWay, ContextWay and JustWay, the top-level names
			// that setUp creates explicitly or implicitly.
			assertEquals(4, val.length);

			// PS_1
			path = path + "://DEFAULT/PS_1";
			cx.bind(path, new ChannelDescriptor("PS_1", DoubleChannel.class, new Class[] { DoubleAccess.class } , new Class[] {double.class}, true));

			// lookup
			obj = cx.lookup(path);
			assertNotNull(obj);
			assertTrue(obj instanceof ChannelDescriptor);
			cast = (ChannelDescriptor)obj;
			assertNotNull(cast.getType());
			assertEquals(DoubleChannel.class, cast.getType());
			assertTrue(cast.isSettable());
			assertTrue(cast.isStaticallyBoundToParent());
			
			// PS_1/units
			cd = new CharacteristicDescriptor(String.class, false, false);
			path = path + "/units";
			cx.bind(path, cd);
			
			// lookup
			obj = cx.lookup(path);
			assertNotNull(obj);
			assertEquals(cd, obj);
			assertTrue(((CharacteristicDescriptor)obj).isStaticallyBoundToParent());
			
			// PS_1/units/get
			gd = new GetDescriptor(false);
			path = path + "/get";
			cx.bind(path, gd);
			
			// lookup
			obj = cx.lookup(path);
			assertNotNull(obj);
			assertEquals(gd, obj);
			assertTrue(((GetDescriptor)obj).isStaticallyBoundToParent());
			
			
			// CHECK relationships

			// MyWay (MyPS_1 alias of DEFAULT/PS_1)

			// MyWay
			path = "velrano-Simulator://MyWay";
			// MyWay is a real context, but MyWay/MyPS_1 is not bound before the alias entry is
			// added.
			cx.createSubcontext(path);

			obj = cx.lookup(path);
			assertNotNull(obj);
			assertTrue(obj instanceof DirectoryContext);
			assertTrue(((ModelingElementDescriptor)obj).isStaticallyBoundToParent());
			
			// MyWay/MyPS_1
			
			// add relationship entry
			RelationshipEntry rel = new RelationshipEntry("velrano-Simulator://MyWay/MyPS_1", "velrano-Simulator://DEFAULT/PS_1", RelationshipType.IS_ALIAS_OF);
			assertNotNull(rel);
			assertEquals("velrano-Simulator/MyWay/MyPS_1", rel.getSource());
			assertEquals("velrano-Simulator/DEFAULT/PS_1", rel.getTarget());
			assertEquals(RelationshipType.IS_ALIAS_OF, rel.getRelationshipType());
			
			DefaultDistributedRelationshipDirectory drd =
				(DefaultDistributedRelationshipDirectory)Root.getModels().getDistributedService(DistributedRelationshipDirectory.class);
			assertNotNull(drd);

			// From here on, MyWay/MyPS_1 and every name below it resolve to the matching name
			// under DEFAULT/PS_1.
			drd.addRelationshipEntry(rel);

			// check alias resolution (String)
			assertEquals("velrano-Simulator/DEFAULT/PS_1", drd.resolveAliases("velrano-Simulator/MyWay/MyPS_1"));
			assertEquals("velrano-Simulator/DEFAULT/PS_1", drd.resolveAliases("velrano-Simulator://MyWay/MyPS_1"));

			// check alias resolution (Name)
			assertEquals(VelranoNameParser.createName("velrano-Simulator://DEFAULT/PS_1"), drd.resolveAliases(VelranoNameParser.createName("velrano-Simulator://MyWay/MyPS_1")));
			assertEquals(VelranoNameParser.createName("velrano-Simulator://DEFAULT/PS_1/units"), drd.resolveAliases(VelranoNameParser.createName("velrano-Simulator://MyWay/MyPS_1/units")));
			assertNull(drd.resolveAliases(VelranoNameParser.createName("velrano-Simulator://NoWay/MyPS_1/units")));
			assertEquals(VelranoNameParser.createName("velrano-Simulator://DEFAULT/PS_1/units/get"), drd.resolveAliases(VelranoNameParser.createName("velrano-Simulator://MyWay/MyPS_1/units/get")));
			assertNull(drd.resolveAliases(VelranoNameParser.createName("velrano-Simulator://NoWay/MyPS_1/units/get")));
			
			// CHECK relationships
			
			obj = cx.lookup("velrano-Simulator://MyWay/MyPS_1");
			assertNotNull(obj);
			assertTrue(obj instanceof ChannelDescriptor);
			cast = (ChannelDescriptor)obj;
			assertNotNull(cast.getType());
			assertEquals(DoubleChannel.class, cast.getType());
			assertTrue(cast.isSettable());
			
			obj = cx.lookup("velrano-Simulator://MyWay/MyPS_1/units");
			assertNotNull(obj);
			assertTrue(obj instanceof CharacteristicDescriptor);
			
			obj = cx.lookup("velrano-Simulator://MyWay/MyPS_1/units/get");
			assertNotNull(obj);
			assertTrue(obj instanceof GetDescriptor);

			// CHECK relationships

			// list
			NamingEnumeration en = cx.list("velrano-Simulator://MyWay/MyPS_1");
			assertNotNull(en);
			assertTrue(en.hasMoreElements());
			
			obj = en.nextElement();
			assertNotNull(obj);
			assertEquals(NameClassPair.class, obj.getClass());
			
			NameClassPair ncp = (NameClassPair)obj;
			assertEquals("units", ncp.getName());
			assertEquals(CharacteristicDescriptor.class.getName(), ncp.getClassName());

			assertTrue(!en.hasMoreElements());

			en = cx.list("velrano-Simulator://MyWay/MyPS_1/units");
			assertNotNull(en);
			assertTrue(en.hasMoreElements());
			
			obj = en.nextElement();
			assertNotNull(obj);
			assertEquals(NameClassPair.class, obj.getClass());
			
			ncp = (NameClassPair)obj;
			assertEquals("get", ncp.getName());
			assertEquals(GetDescriptor.class.getName(), ncp.getClassName());

			assertTrue(!en.hasMoreElements());
			
			// listBindings
			en = cx.listBindings("velrano-Simulator://MyWay/MyPS_1");
			assertNotNull(en);
			assertTrue(en.hasMoreElements());
			
			obj = en.nextElement();
			assertNotNull(obj);
			assertEquals(Binding.class, obj.getClass());
			
			Binding b = (Binding)obj;
			assertEquals("units", b.getName());
			assertEquals(CharacteristicDescriptor.class.getName(), b.getClassName());
			assertEquals(cd, b.getObject());

			assertTrue(!en.hasMoreElements());

			en = cx.listBindings("velrano-Simulator://MyWay/MyPS_1/units");
			assertNotNull(en);
			assertTrue(en.hasMoreElements());
			
			obj = en.nextElement();
			assertNotNull(obj);
			assertEquals(Binding.class, obj.getClass());
			
			b = (Binding)obj;
			assertEquals("get", b.getName());
			assertEquals(GetDescriptor.class.getName(), b.getClassName());
			assertEquals(gd, b.getObject());

			assertTrue(!en.hasMoreElements());
			
			// search, FULL
			en = cx.search("velrano-Simulator://MyWay/MyPS_1", new TrueFalseFilter(true), new SearchControls(SearchControls.SUBTREE_SCOPE, 0, 0, null, true, false));
			assertNotNull(en);
			assertTrue(en.hasMoreElements());
			
			obj = en.nextElement();
			assertNotNull(obj);
			assertEquals(SearchResult.class, obj.getClass());
			
			SearchResult sr = (SearchResult)obj;
			assertEquals("velrano-Simulator/MyWay/MyPS_1/units/get", sr.getName());
			assertEquals(GetDescriptor.class.getName(), sr.getClassName());
			assertEquals(gd, sr.getObject());

			assertTrue(en.hasMoreElements());
			
			obj = en.nextElement();
			assertNotNull(obj);
			assertEquals(SearchResult.class, obj.getClass());
			
			sr = (SearchResult)obj;
			assertEquals("velrano-Simulator/MyWay/MyPS_1/units", sr.getName());
			assertEquals(CharacteristicDescriptor.class.getName(), sr.getClassName());
			assertEquals(cd, sr.getObject());

			assertTrue(!en.hasMoreElements());

			// MyWay/MyPS_1 bind null
			cx.bind("velrano-Simulator://MyWay/MyPS_1", null);

			en = cx.list("velrano-Simulator://MyWay");
			assertNotNull(en);
			assertTrue(en.hasMoreElements());
			
			obj = en.nextElement();
			assertNotNull(obj);
			assertEquals(NameClassPair.class, obj.getClass());
			
			ncp = (NameClassPair)obj;
			assertEquals("MyPS_1", ncp.getName());
			assertEquals(ChannelDescriptor.class.getName(), ncp.getClassName());

			assertTrue(!en.hasMoreElements());
			
			// listBindings
			en = cx.listBindings("velrano-Simulator://MyWay");
			assertNotNull(en);
			assertTrue(en.hasMoreElements());
			
			obj = en.nextElement();
			assertNotNull(obj);
			assertEquals(Binding.class, obj.getClass());
			
			// Only name and class name are checked here; the bound object of the placeholder is
			// not compared.
			b = (Binding)obj;
			assertEquals("MyPS_1", b.getName());
			assertEquals(ChannelDescriptor.class.getName(), b.getClassName());

			assertTrue(!en.hasMoreElements());

			// search
			en = cx.search("velrano-Simulator://MyWay", new TrueFalseFilter(true), new SearchControls(SearchControls.SUBTREE_SCOPE, 0, 0, null, true, false));
			assertNotNull(en);

			assertTrue(en.hasMoreElements());
			
			obj = en.nextElement();
			assertNotNull(obj);
			assertEquals(SearchResult.class, obj.getClass());
			
			sr = (SearchResult)obj;
			assertEquals("velrano-Simulator/MyWay/MyPS_1", sr.getName());
			assertEquals(ChannelDescriptor.class.getName(), sr.getClassName());

			assertTrue(en.hasMoreElements());
			
			obj = en.nextElement();
			assertNotNull(obj);
			assertEquals(SearchResult.class, obj.getClass());
			
			sr = (SearchResult)obj;
			assertEquals("velrano-Simulator/MyWay/MyPS_1/units/get", sr.getName());
			assertEquals(GetDescriptor.class.getName(), sr.getClassName());
			assertEquals(gd, sr.getObject());

			assertTrue(en.hasMoreElements());
			
			obj = en.nextElement();
			assertNotNull(obj);
			assertEquals(SearchResult.class, obj.getClass());
			
			sr = (SearchResult)obj;
			assertEquals("velrano-Simulator/MyWay/MyPS_1/units", sr.getName());
			assertEquals(CharacteristicDescriptor.class.getName(), sr.getClassName());
			assertEquals(cd, sr.getObject());

			assertTrue(!en.hasMoreElements());
			
		
			// OtherWay (OtherPS_1 alias of MyWay/MyPS_1)

			// OtherWay/OtherPS_1
			path = "velrano-Simulator://OtherWay/OtherPS_1";
			// OtherWay is created implicitly by this bind, the same way EmptyWay is in setUp.
			cx.bind(path, null);

			// lookup
			obj = cx.lookup(path);
			assertNull(obj);

			// This is a chained alias: OtherWay/OtherPS_1 points at MyWay/MyPS_1, which itself
			// points at DEFAULT/PS_1.
			rel = new RelationshipEntry("velrano-Simulator://OtherWay/OtherPS_1", "velrano-Simulator://MyWay/MyPS_1", RelationshipType.IS_ALIAS_OF);
			assertNotNull(rel);
			
			drd.addRelationshipEntry(rel);

			// check alias resolution
			assertEquals(VelranoNameParser.createName("velrano-Simulator://DEFAULT/PS_1"), drd.resolveAliases(VelranoNameParser.createName("velrano-Simulator://OtherWay/OtherPS_1")));
			assertEquals(VelranoNameParser.createName("velrano-Simulator://DEFAULT/PS_1/units"), drd.resolveAliases(VelranoNameParser.createName("velrano-Simulator://OtherWay/OtherPS_1/units")));
			assertEquals(VelranoNameParser.createName("velrano-Simulator://DEFAULT/PS_1/units/get"), drd.resolveAliases(VelranoNameParser.createName("velrano-Simulator://OtherWay/OtherPS_1/units/get")));

			// resolveType
			DistributedTypeDirectory td = DefaultDistributedTypeDirectory.getTypeDirectory();
			assertNotNull(td);
			
			DirectoryContext tcx = td.getTypeContext();
			assertNotNull(tcx);

			// The type entry is itself a channel descriptor, a long channel, with a position
			// characteristic bound below it.
			tcx.bind("PowerSupply", new ChannelDescriptor("Type", LongChannel.class, new Class[] { LongAccess.class } , new Class[] {long.class}, false));
			tcx.bind("PowerSupply/position", new CharacteristicDescriptor(double.class, false, false));
			
			rel = new RelationshipEntry("velrano-Simulator://DEFAULT/PS_1", "velrano-types://PowerSupply", RelationshipType.IS_INSTANCE_OF);
			assertNotNull(rel);
			assertEquals("velrano-Simulator/DEFAULT/PS_1", rel.getSource());
			assertEquals("velrano-types/PowerSupply", rel.getTarget());
			assertEquals(RelationshipType.IS_INSTANCE_OF, rel.getRelationshipType());

			drd.addRelationshipEntry(rel);

			// check type resolution
			assertEquals(VelranoNameParser.createName("velrano-types://PowerSupply"), drd.resolveType(VelranoNameParser.createName("velrano-Simulator://DEFAULT/PS_1")));
			assertEquals(VelranoNameParser.createName("velrano-types://PowerSupply/units"), drd.resolveType(VelranoNameParser.createName("velrano-Simulator://DEFAULT/PS_1/units")));
			assertNull(drd.resolveType(VelranoNameParser.createName("velrano-Simulator://NoWay/MyPS_1/units")));
			assertEquals(VelranoNameParser.createName("velrano-types://PowerSupply/units/get"), drd.resolveType(VelranoNameParser.createName("velrano-Simulator://DEFAULT/PS_1/units/get")));
			assertNull(drd.resolveType(VelranoNameParser.createName("velrano-Simulator://NoWay/MyPS_1/units/get")));
			
			// check
			obj = cx.lookup("velrano-Simulator://MyWay/MyPS_1/position");
			assertNotNull(obj);
			assertTrue(obj instanceof CharacteristicDescriptor);
			
			// This takes two alias hops and then the instance link to reach PowerSupply/position.
			obj = cx.lookup("velrano-Simulator://OtherWay/OtherPS_1/position");
			assertNotNull(obj);
			assertTrue(obj instanceof CharacteristicDescriptor);
			
			en = cx.list("velrano-Simulator://MyWay");
			assertNotNull(en);
			assertTrue(en.hasMoreElements());
			
			obj = en.nextElement();
			assertNotNull(obj);
			assertEquals(NameClassPair.class, obj.getClass());
			
			ncp = (NameClassPair)obj;
			assertEquals("MyPS_1", ncp.getName());
			assertEquals(ChannelDescriptor.class.getName(), ncp.getClassName());

			assertTrue(!en.hasMoreElements());
			
			// OtherPS_1 is listed with the channel class name of its final target, although it was
			// bound as null.
			en = cx.list("velrano-Simulator://OtherWay");
			assertNotNull(en);
			assertTrue(en.hasMoreElements());
			
			obj = en.nextElement();
			assertNotNull(obj);
			assertEquals(NameClassPair.class, obj.getClass());
			
			ncp = (NameClassPair)obj;
			assertEquals("OtherPS_1", ncp.getName());
			assertEquals(ChannelDescriptor.class.getName(), ncp.getClassName());

			assertTrue(!en.hasMoreElements());
			
			// The listing now merges the instance's own child units with the type's child
			// position, instance members first.
			en = cx.list("velrano-Simulator://MyWay/MyPS_1");
			assertNotNull(en);
			assertTrue(en.hasMoreElements());
			
			obj = en.nextElement();
			assertNotNull(obj);
			assertEquals(NameClassPair.class, obj.getClass());
			
			ncp = (NameClassPair)obj;
			assertEquals("units", ncp.getName());
			assertEquals(CharacteristicDescriptor.class.getName(), ncp.getClassName());
			
			assertTrue(en.hasMoreElements());

			obj = en.nextElement();
			assertNotNull(obj);
			assertEquals(NameClassPair.class, obj.getClass());
			
			ncp = (NameClassPair)obj;
			assertEquals("position", ncp.getName());
			assertEquals(CharacteristicDescriptor.class.getName(), ncp.getClassName());

			assertTrue(!en.hasMoreElements());

			en = cx.list("velrano-Simulator://OtherWay/OtherPS_1");
			assertNotNull(en);
			assertTrue(en.hasMoreElements());
			
			obj = en.nextElement();
			assertNotNull(obj);
			assertEquals(NameClassPair.class, obj.getClass());
			
			ncp = (NameClassPair)obj;
			assertEquals("units", ncp.getName());
			assertEquals(CharacteristicDescriptor.class.getName(), ncp.getClassName());
			
			assertTrue(en.hasMoreElements());

			obj = en.nextElement();
			assertNotNull(obj);
			assertEquals(NameClassPair.class, obj.getClass());
			
			ncp = (NameClassPair)obj;
			assertEquals("position", ncp.getName());
			assertEquals(CharacteristicDescriptor.class.getName(), ncp.getClassName());

			assertTrue(!en.hasMoreElements());

			// listBindings
			en = cx.listBindings("velrano-Simulator://MyWay/MyPS_1");
			assertNotNull(en);
			assertTrue(en.hasMoreElements());
			
			obj = en.nextElement();
			assertNotNull(obj);
			assertEquals(Binding.class, obj.getClass());
			
			b = (Binding)obj;
			assertEquals("units", b.getName());
			assertEquals(CharacteristicDescriptor.class.getName(), b.getClassName());
			assertEquals(cd, b.getObject());

			assertTrue(en.hasMoreElements());

			obj = en.nextElement();
			assertNotNull(obj);
			assertEquals(Binding.class, obj.getClass());
			
			b = (Binding)obj;
			assertEquals("position", b.getName());
			assertEquals(CharacteristicDescriptor.class.getName(), b.getClassName());
			// The type member's bound object is only checked to be non-null; unlike units, it is
			// not compared with a local descriptor.
			assertNotNull(b.getObject());

			assertTrue(!en.hasMoreElements());
			
			en = cx.listBindings("velrano-Simulator://OtherWay/OtherPS_1");
			assertNotNull(en);
			assertTrue(en.hasMoreElements());
			
			obj = en.nextElement();
			assertNotNull(obj);
			assertEquals(Binding.class, obj.getClass());
			
			b = (Binding)obj;
			assertEquals("units", b.getName());
			assertEquals(CharacteristicDescriptor.class.getName(), b.getClassName());
			assertEquals(cd, b.getObject());

			assertTrue(en.hasMoreElements());

			obj = en.nextElement();
			assertNotNull(obj);
			assertEquals(Binding.class, obj.getClass());
			
			b = (Binding)obj;
			assertEquals("position", b.getName());
			assertEquals(CharacteristicDescriptor.class.getName(), b.getClassName());
			assertNotNull(b.getObject());

			assertTrue(!en.hasMoreElements());
			
			// search, FULL
			en = cx.search("velrano-Simulator://MyWay/MyPS_1", new TrueFalseFilter(true), new SearchControls(SearchControls.SUBTREE_SCOPE, 0, 0, null, true, false));
			assertNotNull(en);
			assertTrue(en.hasMoreElements());
			
			obj = en.nextElement();
			assertNotNull(obj);
			assertEquals(SearchResult.class, obj.getClass());
			
			sr = (SearchResult)obj;
			assertEquals("velrano-Simulator/MyWay/MyPS_1/units/get", sr.getName());
			assertEquals(GetDescriptor.class.getName(), sr.getClassName());
			assertEquals(gd, sr.getObject());

			assertTrue(en.hasMoreElements());
			
			obj = en.nextElement();
			assertNotNull(obj);
			assertEquals(SearchResult.class, obj.getClass());
			
			sr = (SearchResult)obj;
			assertEquals("velrano-Simulator/MyWay/MyPS_1/units", sr.getName());
			assertEquals(CharacteristicDescriptor.class.getName(), sr.getClassName());
			assertEquals(cd, sr.getObject());

			assertTrue(en.hasMoreElements());
			
			obj = en.nextElement();
			assertNotNull(obj);
			assertEquals(SearchResult.class, obj.getClass());
			
			sr = (SearchResult)obj;
			assertEquals("velrano-Simulator/MyWay/MyPS_1/position", sr.getName());
			assertEquals(CharacteristicDescriptor.class.getName(), sr.getClassName());
			assertNotNull(sr.getObject());

			assertTrue(!en.hasMoreElements());

			// From MyWay the order is the channel itself, then get, units and position.
			en = cx.search("velrano-Simulator://MyWay", new TrueFalseFilter(true), new SearchControls(SearchControls.SUBTREE_SCOPE, 0, 0, null, true, false));
			assertNotNull(en);
			assertTrue(en.hasMoreElements());
			
			obj = en.nextElement();
			assertNotNull(obj);
			assertEquals(SearchResult.class, obj.getClass());
			
			sr = (SearchResult)obj;
			assertEquals("velrano-Simulator/MyWay/MyPS_1", sr.getName());
			assertEquals(ChannelDescriptor.class.getName(), sr.getClassName());

			assertTrue(en.hasMoreElements());
			
			obj = en.nextElement();
			assertNotNull(obj);
			assertEquals(SearchResult.class, obj.getClass());
			
			sr = (SearchResult)obj;
			assertEquals("velrano-Simulator/MyWay/MyPS_1/units/get", sr.getName());
			assertEquals(GetDescriptor.class.getName(), sr.getClassName());
			assertEquals(gd, sr.getObject());

			assertTrue(en.hasMoreElements());
			
			obj = en.nextElement();
			assertNotNull(obj);
			assertEquals(SearchResult.class, obj.getClass());
			
			sr = (SearchResult)obj;
			assertEquals("velrano-Simulator/MyWay/MyPS_1/units", sr.getName());
			assertEquals(CharacteristicDescriptor.class.getName(), sr.getClassName());
			assertEquals(cd, sr.getObject());

			assertTrue(en.hasMoreElements());
			
			obj = en.nextElement();
			assertNotNull(obj);
			assertEquals(SearchResult.class, obj.getClass());
			
			sr = (SearchResult)obj;
			assertEquals("velrano-Simulator/MyWay/MyPS_1/position", sr.getName());
			assertEquals(CharacteristicDescriptor.class.getName(), sr.getClassName());
			assertNotNull(sr.getObject());

			assertTrue(!en.hasMoreElements());
		}
		catch (Exception e)
		{
			e.printStackTrace();
			fail(e.getMessage());
		}
	}

	/**
	 * This private overload is not run by JUnit directly. It checks that root resolves to a
	 * settable DoubleChannel descriptor whose units and units/get names look up as the expected
	 * descriptor classes.
	 */
	private void testLookup(String root)
	{
		try {

			Object obj;
			ChannelDescriptor cast;
			obj = cx.lookup(root);
			assertNotNull(obj);
			assertTrue(obj instanceof ChannelDescriptor);
			cast = (ChannelDescriptor)obj;
			assertNotNull(cast.getType());
			assertEquals(DoubleChannel.class, cast.getType());
			assertTrue(cast.isSettable());
			
			obj = cx.lookup(root + "/units");
			assertNotNull(obj);
			assertTrue(obj instanceof CharacteristicDescriptor);
			
			obj = cx.lookup(root + "/units/get");
			assertNotNull(obj);
			assertTrue(obj instanceof GetDescriptor);

		}
		catch (Exception e)
		{
			e.printStackTrace();
			fail(e.getMessage());
		}
	}

	/**
	 * Test lookup.
	 */
	public void testLookup() {
		// Each of the four names reaches the PS_01 tree: the real path, the alias under a created
		// context, one under an implicit context, and one whose own path was never bound.
		testLookup("velrano-Simulator://DEFAULT/PS_01");
		testLookup("velrano-Simulator://ContextWay/MyPS_01");
		testLookup("velrano-Simulator://EmptyWay/MyPS_01");
		testLookup("velrano-Simulator://JustWay/MyPS_01");
	}

	/**
	 * This helper expects parentName to list exactly one relative child, childName, reported as a
	 * ChannelDescriptor. The child must list only units, and units must list only get.
	 */
	private void testList(String parentName, String childName)
	{
		try
		{
			final String root = "velrano-Simulator://";
	
			NamingEnumeration en;
			Object obj;
			NameClassPair ncp;

			en = cx.list(root + parentName);
			assertNotNull(en);
			assertTrue("testing " + root + parentName, en.hasMoreElements());
			
			obj = en.nextElement();
			assertNotNull(obj);
			assertEquals(NameClassPair.class, obj.getClass());
			
			ncp = (NameClassPair)obj;
			assertTrue(ncp.isRelative());
			assertEquals(childName, ncp.getName());
			assertEquals(ChannelDescriptor.class.getName(), ncp.getClassName());

			assertTrue(!en.hasMoreElements());

			en = cx.list(root + parentName + "/" + childName);
			assertNotNull(en);
			assertTrue(en.hasMoreElements());
			
			obj = en.nextElement();
			assertNotNull(obj);
			assertEquals(NameClassPair.class, obj.getClass());
			
			ncp = (NameClassPair)obj;
			assertTrue(ncp.isRelative());
			assertEquals("units", ncp.getName());
			assertEquals(CharacteristicDescriptor.class.getName(), ncp.getClassName());
			
			assertTrue(!en.hasMoreElements());

			en = cx.list(root + parentName + "/" + childName + "/units");
			assertNotNull(en);
			assertTrue(en.hasMoreElements());
			
			obj = en.nextElement();
			assertNotNull(obj);
			assertEquals(NameClassPair.class, obj.getClass());
			
			ncp = (NameClassPair)obj;
			assertTrue(ncp.isRelative());
			assertEquals("get", ncp.getName());
			assertEquals(GetDescriptor.class.getName(), ncp.getClassName());
			
			assertTrue(!en.hasMoreElements());
		}
		catch (Exception e)
		{
			e.printStackTrace();
			fail(e.getMessage());
		}
	}

	/**
	 * Test list.
	 */
	public void testList() {

		try
		{
			final String root = "velrano-Simulator://";
	
			NamingEnumeration en;
			Object obj;
			NameClassPair ncp;

			// The root is addressed with an empty name after "://". The expected order is DEFAULT,
			// EmptyWay, ContextWay, JustWay, which is not the order setUp created them in, so this
			// depends on the directory's own ordering.
			en = cx.list(root);
			assertNotNull(en);
			assertTrue("testing " + root, en.hasMoreElements());
			
			obj = en.nextElement();
			assertNotNull(obj);
			assertEquals(NameClassPair.class, obj.getClass());
			
			ncp = (NameClassPair)obj;
			assertTrue(ncp.isRelative());
			assertEquals("DEFAULT", ncp.getName());
			// Names created implicitly or bound to null are listed with a null class name.
			assertEquals(null, ncp.getClassName());

			assertTrue(en.hasMoreElements());
			
			obj = en.nextElement();
			assertNotNull(obj);
			assertEquals(NameClassPair.class, obj.getClass());
			
			ncp = (NameClassPair)obj;
			assertTrue(ncp.isRelative());
			assertEquals("EmptyWay", ncp.getName());
			assertEquals(null, ncp.getClassName());

			assertTrue(en.hasMoreElements());
			
			obj = en.nextElement();
			assertNotNull(obj);
			assertEquals(NameClassPair.class, obj.getClass());
			
			ncp = (NameClassPair)obj;
			assertTrue(ncp.isRelative());
			assertEquals("ContextWay", ncp.getName());
			assertEquals(VelranoDirectory.class.getName(), ncp.getClassName());
			
			assertTrue(en.hasMoreElements());

			obj = en.nextElement();
			assertNotNull(obj);
			assertEquals(NameClassPair.class, obj.getClass());
			
			ncp = (NameClassPair)obj;
			assertTrue(ncp.isRelative());
			assertEquals("JustWay", ncp.getName());
			assertEquals(null, ncp.getClassName());
			
			assertTrue(!en.hasMoreElements());
		}
		catch (Exception e)
		{
			e.printStackTrace();
			fail(e.getMessage());
		}

		// JustWay is not checked with this helper because only its top-level entry was bound;
		// JustWay/MyPS_01 exists only as an alias source.
		testList("DEFAULT", "PS_01");
		testList("ContextWay", "MyPS_01");
		testList("EmptyWay", "MyPS_01");
	}

	/**
	 * Same walk as the testList helper, but through listBindings. Each bound object must be
	 * non-null and of exactly the descriptor class named, not a subclass.
	 */
	private void testListBindings(String parentName, String childName)
	{
		try
		{
			final String root = "velrano-Simulator://";

			NamingEnumeration en;
			Object obj;
			Binding bind;

			en = cx.listBindings(root + parentName);
			assertNotNull(en);
			assertTrue("testing " + root + parentName, en.hasMoreElements());
			
			obj = en.nextElement();
			assertNotNull(obj);
			assertEquals(Binding.class, obj.getClass());
			
			bind = (Binding)obj;
			assertTrue(bind.isRelative());
			assertEquals(childName, bind.getName());
			assertEquals(ChannelDescriptor.class.getName(), bind.getClassName());
			assertNotNull(bind.getObject());
			assertEquals(ChannelDescriptor.class, bind.getObject().getClass());

			assertTrue(!en.hasMoreElements());

			en = cx.listBindings(root + parentName + "/" + childName);
			assertNotNull(en);
			assertTrue(en.hasMoreElements());
			
			obj = en.nextElement();
			assertNotNull(obj);
			assertEquals(Binding.class, obj.getClass());
			
			bind = (Binding)obj;
			assertTrue(bind.isRelative());
			assertEquals("units", bind.getName());
			assertEquals(CharacteristicDescriptor.class.getName(), bind.getClassName());
			assertNotNull(bind.getObject());
			assertEquals(CharacteristicDescriptor.class, bind.getObject().getClass());
			
			assertTrue(!en.hasMoreElements());

			en = cx.listBindings(root + parentName + "/" + childName + "/units");
			assertNotNull(en);
			assertTrue(en.hasMoreElements());
			
			obj = en.nextElement();
			assertNotNull(obj);
			assertEquals(Binding.class, obj.getClass());
			
			bind = (Binding)obj;
			assertTrue(bind.isRelative());
			assertEquals("get", bind.getName());
			assertEquals(GetDescriptor.class.getName(), bind.getClassName());
			assertNotNull(bind.getObject());
			assertEquals(GetDescriptor.class, bind.getObject().getClass());
		
			assertTrue(!en.hasMoreElements());
		}
		catch (Exception e)
		{
			e.printStackTrace();
			fail(e.getMessage());
		}
	}

	/**
	 * Test listBindings.
	 */
	public void testListBindings() {

		try
		{
			final String root = "velrano-Simulator://";
			
			NamingEnumeration en;
			Object obj;
			Binding bind;

			// At the root, the bindings for implicitly created and null-bound names carry a null
			// object as well as a null class name.
			en = cx.listBindings(root);
			assertNotNull(en);
			assertTrue("testing " + root, en.hasMoreElements());
			
			obj = en.nextElement();
			assertNotNull(obj);
			assertEquals(Binding.class, obj.getClass());
			
			bind = (Binding)obj;
			assertTrue(bind.isRelative());
			assertEquals("DEFAULT", bind.getName());
			assertEquals(null, bind.getClassName());
			assertEquals(null, bind.getObject());

			assertTrue(en.hasMoreElements());
			
			obj = en.nextElement();
			assertNotNull(obj);
			assertEquals(Binding.class, obj.getClass());
			
			bind = (Binding)obj;
			assertTrue(bind.isRelative());
			assertEquals("EmptyWay", bind.getName());
			assertEquals(null, bind.getClassName());
			assertEquals(null, bind.getObject());

			assertTrue(en.hasMoreElements());
			
			obj = en.nextElement();
			assertNotNull(obj);
			assertEquals(Binding.class, obj.getClass());
			
			bind = (Binding)obj;
			assertTrue(bind.isRelative());
			assertEquals("ContextWay", bind.getName());
			assertEquals(VelranoDirectory.class.getName(), bind.getClassName());
			assertNotNull(bind.getObject());
			// The exact class is required, so the object must be an VelranoDirectory itself, not a
			// subclass.
			assertEquals(VelranoDirectory.class, bind.getObject().getClass());
			
			assertTrue(en.hasMoreElements());

			obj = en.nextElement();
			assertNotNull(obj);
			assertEquals(Binding.class, obj.getClass());
			
			bind = (Binding)obj;
			assertTrue(bind.isRelative());
			assertEquals("JustWay", bind.getName());
			assertEquals(null, bind.getClassName());
			assertEquals(null, bind.getObject());
			
			assertTrue(!en.hasMoreElements());
		}
		catch (Exception e)
		{
			e.printStackTrace();
			fail(e.getMessage());
		}
		
		// These are the same three parents as in testList, now checked through listBindings.
		testListBindings("DEFAULT", "PS_01");
		testListBindings("ContextWay", "MyPS_01");
		testListBindings("EmptyWay", "MyPS_01");
	}
}
