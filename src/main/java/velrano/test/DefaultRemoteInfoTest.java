/*
 * Tests that DefaultRemoteInfo builds its name, remote name, query, authority and plug type the
 * same way from each constructor, and that these survive a round trip through java.net.URI.
 * testRIvsURI builds a remote info and a URI from the same parts, reads the URI back with the
 * static extract methods, and checks the rebuilt object against the first. testConstructors works
 * out the expected full names with the same string rules the constructors should follow. testURI
 * checks how java.net.URI itself parses and resolves "velrano-" scheme strings. The private TestRI
 * subclass gives the tests access to the DefaultRemoteInfo constructors.
 */
package velrano.test;

import velrano.models.meta.TargetPart;
import velrano.pluggable.DefaultRemoteInfo;

import java.net.URI;

import javax.naming.Binding;
import javax.naming.Name;

import junit.framework.TestCase;
import junit.framework.TestSuite;

public class DefaultRemoteInfoTest extends TestCase {
    
	public DefaultRemoteInfoTest(String testName) {
		super(testName);
	}
	public static TestSuite suite() {
		return new TestSuite(DefaultRemoteInfoTest.class);
	}
	public void testSimpleRIvsURI() {
		String plugType = "EPICS";
		String authority = "DEFAULT";
		String name = "PowerSupply_01/current";
		String query = "get";
		name = "Injector/PowerSupply_01:current";
		// First case: a remote name holding both a path slash and a colon, with an authority and a
		// query.
		this.testRIvsURI(plugType,authority,name,query); 
		// Second case: an empty remote name and a null authority, so the expected name is only the
		// query part.
		name = ""; query = "add"; authority=null;
		this.testRIvsURI(plugType,authority,name,query); 
	}
	private void testRIvsURI(String plugType, String authority, String remoteName, String query) {
		try {
			String name = remoteName;
			// Expected full name is the remote name plus "?query", e.g.
			// "Injector/PowerSupply_01:current" and "get" give
			// "Injector/PowerSupply_01:current?get", and "" with "add" gives "?add".
			if (query!=null) name = (name!=null)?name+"?"+query:("?"+query);
			TestRI info = new TestRI(remoteName,query,authority,plugType); 
			System.out.println("info: "+info.toString());
			assertEquals(authority,info.getAuthority()); 
			assertEquals(name,info.getName());
			assertEquals(remoteName,info.getRemoteName());
			assertEquals(plugType, info.getPlugType());
			assertEquals(query,info.getQuery());
			// The scheme is "velrano-" plus the plug type, and the remote name becomes the path
			// after a leading "/", so the extract methods must strip that slash to give back the
			// expected name.
			URI uri = new URI("velrano-"+plugType,authority,"/"+remoteName,query, null);
			System.out.println("uri: "+uri.toString());
			assertEquals(authority,DefaultRemoteInfo.extractAuthority(uri));
			assertEquals(name, DefaultRemoteInfo.extractName(uri));
			assertEquals(plugType,DefaultRemoteInfo.extractPlugType(uri));
			
			// Rebuilds from the full name alone, so the query has to be split back out of
			// "name?query" for the equality check to pass.
			TestRI info2 = new TestRI(DefaultRemoteInfo.extractName(uri),DefaultRemoteInfo.extractAuthority(uri),plugType);
			assertEquals(info,info2); 
			// Second round trip starts from the object's own toURI() instead of a URI built by
			// hand.
			uri = info.toURI();
			assertEquals(info.getAuthority(),DefaultRemoteInfo.extractAuthority(uri));
			assertEquals(info.getName(), DefaultRemoteInfo.extractName(uri));
			assertEquals(info.getPlugType(),DefaultRemoteInfo.extractPlugType(uri));
			info2 = new TestRI(DefaultRemoteInfo.extractName(uri),DefaultRemoteInfo.extractAuthority(uri),plugType);
			assertEquals(info,info2); 
			assertEquals(authority,info2.getAuthority());
			assertEquals(name,info2.getName());
			// After the round trip an empty remote name is expected back as null, not "".
			assertEquals("".equals(remoteName)?null:remoteName,info2.getRemoteName());
			assertEquals(plugType,info2.getPlugType());
			assertEquals(query, info2.getQuery());

		} catch (Exception e) {
			e.printStackTrace();
			fail(e.toString()); 
		}
	}
	public void testConstructors() {
		String plugType = "EPICS";
		String authority = "DEFAULT";
		String remoteName = "PowerSupply_01/current";
		String query = "get";
		String component = "setpoint";
		this.testConstructors(remoteName,query,component,authority,plugType); 
		remoteName = null; query = "add"; authority=null;
		this.testConstructors(remoteName,query,component,authority,plugType); 
		
	}
	private void testConstructors(String remoteName, String query, String component, String authority, String plugType)  {
		try {
			String name = remoteName;
			String cname = null;
			// Expected name with the component appended as a path part, e.g.
			// "PowerSupply_01/current" and "setpoint" give "PowerSupply_01/current/setpoint", and
			// then "PowerSupply_01/current/setpoint?get".
			if (component!=null) cname = (name!=null)?(name+"/"+component):component;
			if (query!=null) {
				name = (name!=null)?name+"?"+query:("?"+query);
				cname = (cname!=null)?cname+"?"+query:("?"+query);
			}
			TestRI ri = new TestRI(name, authority, plugType);
			assertEquals(name,ri.getName());
			assertEquals(remoteName,ri.getRemoteName());
			assertEquals(query,ri.getQuery());
			assertEquals(authority,ri.getAuthority());	
			// With a null remote name (second case) only the full-name constructor is checked,
			// against "?add".
			if (remoteName!=null) {
				ri =  new TestRI(remoteName,component,query, authority, plugType);
				assertEquals(cname, ri.getName());
				assertEquals(component!=null?(remoteName==null?component:(remoteName+"/"+component)):remoteName,ri.getRemoteName());
				assertEquals(query, ri.getQuery());
				assertEquals(authority,ri.getAuthority());
				ri =  new TestRI(remoteName,query, authority, plugType);
				assertEquals(name,ri.getName());
				assertEquals(remoteName,ri.getRemoteName());
				assertEquals(query,ri.getQuery());
				assertEquals(authority,ri.getAuthority());	
				// With TargetPart.QUERY the suffix is read as the query, so the results must match
				// the plain query constructor.
				ri =  new TestRI(remoteName,query, authority, plugType, TargetPart.QUERY);
				assertEquals(name,ri.getName());
				assertEquals(remoteName,ri.getRemoteName());
				assertEquals(query,ri.getQuery());
				assertEquals(authority,ri.getAuthority());	
				// With TargetPart.PATHCOMPONENT the suffix is appended to the path after "/" and
				// no query is set.
				ri =  new TestRI(remoteName, component, authority, plugType, TargetPart.PATHCOMPONENT);
				assertEquals(component!=null?(remoteName+"/"+component):remoteName,ri.getName());
				assertEquals(component!=null?(remoteName+"/"+component):remoteName,ri.getRemoteName());
				assertEquals(null,ri.getQuery());
				assertEquals(authority,ri.getAuthority());	
			}
			
		} catch (Exception e) {
			e.printStackTrace();
			fail(e.toString());
		}
	}

	public void testURI() {
		try {
	
		// Checks that java.net.URI parses an "velrano-" scheme as hierarchical, with the authority
		// also read as host.
		String uriS = "velrano-ACS://MACI/comp/mount1/units";
		URI uri = new URI(uriS);
		assertEquals(uriS,uri.toString());
		assertEquals("MACI",uri.getAuthority());
		assertEquals("MACI",uri.getHost());
		assertEquals("velrano-ACS",uri.getScheme());
		assertEquals("/comp/mount1/units",uri.getPath());
		assertEquals("MACI",uri.getRawAuthority());
		assertEquals("//MACI/comp/mount1/units",uri.getRawSchemeSpecificPart());
		assertEquals("/comp/mount1/units",uri.getRawPath());
		uriS = "velrano-ACS://MACI/comp/"; uri = new URI(uriS);
		// Resolving a relative path against a base that ends in "/" must give the same parts as
		// the literal URI checked above.
		uri = uri.resolve("mount1/units");
		
		uriS = "velrano-ACS://MACI/comp/mount1/units";
		assertEquals(uriS,uri.toString());
		assertEquals("MACI",uri.getAuthority());
		assertEquals("MACI",uri.getHost());
		assertEquals("velrano-ACS",uri.getScheme());
		assertEquals("/comp/mount1/units",uri.getPath());
		assertEquals("MACI",uri.getRawAuthority());
		assertEquals("//MACI/comp/mount1/units",uri.getRawSchemeSpecificPart());
		assertEquals("/comp/mount1/units",uri.getRawPath());
		
		// A colon inside a later path segment stays part of the path; it is not read as a scheme
		// or a port.
		uriS = "velrano-ACS://MACI/comp/mount1:epics/units";
		uri = new URI(uriS);
		assertEquals(uriS,uri.toString());
		assertEquals("MACI",uri.getAuthority());
		assertEquals("MACI",uri.getHost());
		assertEquals("velrano-ACS",uri.getScheme());
		assertEquals("/comp/mount1:epics/units",uri.getPath());
		assertEquals("MACI",uri.getRawAuthority());
		assertEquals("//MACI/comp/mount1:epics/units",uri.getRawSchemeSpecificPart());
		assertEquals("/comp/mount1:epics/units",uri.getRawPath());
		
		uriS = "velrano-ACS://MACI/comp/"; uri = new URI(uriS);
		uri = uri.resolve("mount1:epics/units");
		
		uriS = "velrano-ACS://MACI/comp/mount1:epics/units";
		} catch (Exception e) {
			e.printStackTrace();
			fail(e.getMessage());
		}
	}
	/**
	 * Passes each argument list straight to the matching DefaultRemoteInfo constructor so the
	 * tests can create instances.
	 */
	private class TestRI extends DefaultRemoteInfo {
		public TestRI(Name name, TargetPart[] targets) {
			super(name, targets);
		}
		public TestRI(String name, String authority,String plugType) {
			super(name, authority,plugType);
		}
		public TestRI(String remoteName, String component, String query,
				String authority, String plugType) {
			super(remoteName, component, query, authority, plugType);
		}
		public TestRI(String remoteName, String suffix, String authority, String plugType, TargetPart type) {
			super(remoteName,suffix,authority,plugType,type);
		}
		public TestRI(String remoteName, String query, String authority, String plugType) {
			super(remoteName,query,authority,plugType);
		}
		public TestRI(Binding[] bindings) {
			super(bindings);
		}
	}
}
