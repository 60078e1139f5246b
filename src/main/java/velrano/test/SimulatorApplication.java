/*
 * Small console program that registers an application with the framework and then reads and writes
 * one double channel, both directly and asynchronously. The constructor registers an EngineImpl
 * with FrameworkLayer and keeps the returned context; run needs that context to create the
 * channel, so it only works after construction succeeds. run sets and prints values, prints the
 * channel characteristics, adds a ResponseListenerImpl, then sends 100 asynchronous set and get
 * calls whose responses reach that listener. main prints any exception instead of passing it on.
 */
package velrano.test;

import velrano.core.Identifier;
import velrano.core.InitializationException;
import velrano.engine.DoubleResponse;
import velrano.engine.RequestException;
import velrano.framework.ApplicationContext;
import velrano.framework.ApplicationEngine;
import velrano.framework.FrameworkLayer;
import velrano.models.RequestUtilities;
import velrano.models.channel.DoubleChannel;

import com.selbedor.datatypes.DataExchangeException;
import com.selbedor.datatypes.ResponseEvent;
import com.selbedor.datatypes.ResponseListener;
import com.selbedor.lifecycle.LifecyclePhase;
import com.selbedor.lifecycle.LifecycleReporterSupport;

import javax.naming.NamingException;
import javax.swing.JApplet;

/**
 * Simple application that reads and writes a double channel.
 */
public class SimulatorApplication {
	/**
	 * Set once in the constructor by registration, then used by run to get the default family and
	 * build the remote info.
	 */
	private ApplicationContext ctx = null;
	
	/**
	 * Minimal engine handed to the framework at registration: no applet, model "Channel", a fixed
	 * identifier and debug turned on.
	 */
	private class EngineImpl extends LifecycleReporterSupport implements ApplicationEngine {
		private class IdentifierImpl implements Identifier {
			private String name = null;
			private String shortName = null;
			private String qualifiedShortName = null;
			private String qualifiedLongName = null;
			private short type = 4;

			public IdentifierImpl() {	
				name = "SimulatorApplication";
				shortName = "SimulatorApplication";
				type = 4;
			}
			public String getName() {
				return this.name;
			}
			public String getShortName() {
				return this.shortName;
			}
			public String getQualifiedLongName() {
				// Filled in lazily on first call, always with the same fixed name.
				if (this.qualifiedLongName==null) {
					this.qualifiedLongName = "SimulatorApplication";
				}
				return this.qualifiedLongName;
			}
			public String getQualifiedShortName() {
				if (this.qualifiedShortName==null) {
					this.qualifiedShortName = "SimulatorApplication";
				}
				return this.qualifiedShortName; 
			}
			public short getType() {
				return this.type;
			}	
		}
		private Identifier id = null;
		public EngineImpl() {
			super(null, false, LifecyclePhase.INITIALIZED);
		}
		public JApplet getApplet() {
			return null;
		}
		public String getModelName() {
			return "Channel";
		}
		/**
		 * Created on first request and reused after that.
		 */
		public Identifier getIdentifier() {
			if (this.id==null)
				this.id = new IdentifierImpl();
			return this.id;
		}
		public boolean isDebug() {
			return true;
		}	
	};
	private class ResponseListenerImpl implements ResponseListener {
		public void responseError(ResponseEvent event) {
            System.out.println("Response error: "+event); 
		}
		public void responseReceived(ResponseEvent event) {
			System.out.println("received"); 
			// Only DoubleResponse events have their value printed; any other response prints just
			// "received".
			if (event.getResponse() instanceof DoubleResponse) { 
                System.out.println("Value: "+RequestUtilities.extractDouble(event.getResponse())); 
			} 
		}
		
	};
    /**
     * Main entry point.
     * @param args command line arguments.
     */
    public static void main(String[] args) {
        try {
			SimulatorApplication test = new SimulatorApplication();
			test.run(); 
        } catch (Exception ie) {
			ie.printStackTrace();
		}
    }
    public SimulatorApplication()  throws InitializationException {
    	this.ctx = FrameworkLayer.registerApplication(new EngineImpl());
    }
    public void run() throws InitializationException, NamingException, RequestException, DataExchangeException, InterruptedException {
    	DoubleChannel dc =  
    		new DoubleChannel(ctx.getDefaultFamily(),ctx.createRemoteInfo("PSBEND_M.01/current"));
    	// Synchronous write followed by a read, so the printed value comes from the channel after
    	// the write.
    	dc.setValue(5.);
    	System.out.println(dc.getValue());
    	dc.setValue(6.); 
    	System.out.println(dc.getCharacteristics(null));
    	// Added before the loop so that the responses to the asynchronous calls are delivered to
    	// it.
    	dc.addResponseListener(new ResponseListenerImpl());
    	for (int i = 0; i<100; i++) {
    		// The D suffix makes this a double division, so the values go 0.0, 0.01, … 0.99; with
    		// integer division each value would be 0.
    		dc.setAsynchronous(i/100D);
    		dc.getAsynchronous();
    		
    	}
    	
    	
    }
}
