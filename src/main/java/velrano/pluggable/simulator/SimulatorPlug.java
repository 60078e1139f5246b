package velrano.pluggable.simulator;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.BitSet;
import java.util.HashMap;
import java.util.Map;

import velrano.pluggable.Plug;

/**
 * The simulator plug (plug type "Simulator", scheme velrano-Simulator): the stand-in for the
 * devices of a control system. It serves the channels listed in channels.txt beside this class
 * and holds their values in memory; every channel family gets its own fresh set of devices.
 */
public final class SimulatorPlug implements Plug {
    public static final String PLUG_TYPE = "Simulator";
    private static final SimulatorPlug plug = new SimulatorPlug();

    private SimulatorPlug() {
    }

    public static SimulatorPlug getPlug() {
        return plug;
    }

    public String getPlugType() {
        return PLUG_TYPE;
    }

    /**
     * A fresh set of simulated devices, by channel name, with the initial values of the data file.
     * @throws IllegalStateException when the data file shipped with the simulator is unreadable
     */
    public Map createDevices() {
        Map devices = new HashMap();
        try (BufferedReader in = new BufferedReader(new InputStreamReader(
                SimulatorPlug.class.getResourceAsStream("channels.txt"), "UTF-8"))) {
            for (String line = in.readLine(); line != null; line = in.readLine()) {
                line = line.trim();
                if (line.length() > 0 && !line.startsWith("#")) {
                    Device d = new Device(line.split("\\s+"));
                    devices.put(d.name, d);
                }
            }
        } catch (IOException e) {
            throw new IllegalStateException("Cannot read the simulator channels: " + e);
        }
        return devices;
    }

    /**
     * One simulated channel: its name, type, value, settable flag and characteristics (minimum
     * and maximum in the number type of the value, units and format; only those given).
     */
    public static final class Device {
        public final String name;
        public final String type;
        public final boolean settable;
        public final Map characteristics = new HashMap();
        private Object value;

        /** From the fields of a data line: name type initial minimum maximum units format settable. */
        Device(String[] f) {
            name = f[0];
            type = f[1];
            value = parse(type, f[2]);
            String number = type.startsWith("double") ? "double" : type.startsWith("long") ? "long" : null;
            String[] keys = {"minimum", "maximum", "units", "format"};
            for (int i = 0; i < keys.length; i++)
                if (!f[i + 3].equals("-"))
                    characteristics.put(keys[i], i < 2 ? parse(number, f[i + 3]) : f[i + 3]);
            settable = Boolean.parseBoolean(f[7]);
        }

        public synchronized Object getValue() {
            return value;
        }

        public synchronized void setValue(Object value) {
            this.value = value;
        }

        private static Object parse(String type, String text) {
            String[] p = text.split(",");
            Object a;
            switch (type) {
                case "double": return Double.valueOf(text);
                case "long": return Long.valueOf(text);
                case "string": case "object": return text;
                case "stringSeq": return p;
                case "doubleSeq": a = new double[p.length]; break;
                case "longSeq": a = new long[p.length]; break;
                case "pattern": a = new BitSet(); break;
                default: throw new IllegalStateException("No simulator type " + type + " for " + text);
            }
            for (int i = 0; i < p.length; i++) {
                if (a instanceof double[])
                    ((double[]) a)[i] = Double.parseDouble(p[i]);
                else if (a instanceof long[])
                    ((long[]) a)[i] = Long.parseLong(p[i]);
                else
                    ((BitSet) a).set(Integer.parseInt(p[i]));
            }
            return a;
        }
    }
}
