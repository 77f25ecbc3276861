package net.jalreto.options;

import java.util.HashMap;
import java.util.Map;

import net.jalreto.options.err.AmbiguousCommandException;
import net.jalreto.options.err.NoSuchCommandException;

public class RegistryCommandDispatcher<C> extends CommandDispatcher<C> {

	/**
	 * Keys are stored lower-cased, so names match case-insensitively. Adding the same name again
	 * replaces the earlier command.
	 */
	protected Map<String, C> commands = new HashMap<String, C>();
	protected boolean tolerant = false;

	public RegistryCommandDispatcher() {}
	
	public RegistryCommandDispatcher(boolean tolerant) {
		this.tolerant = tolerant;
	}
	
	public void addCommand(String cmdname, C command) {
		commands.put(cmdname.toLowerCase(), command);
	}

	/**
	 * 
	 * @return Whether to accept partial matches on command names 
	 * (e.g. lay for layout-column)
	 */
	public boolean getTolerant() {
		return tolerant;
	}

	/**
	 * 
	 * @param tolerant Whether to accept partial matches on command names 
	 * (e.g. lay for layout-column)
	 */
	public void setTolerant(boolean tolerant) {
		this.tolerant = tolerant;
	}

	/**
	 * Returns true if the entry's command name matches cmdname; by prefix
	 * when tolerant, exactly otherwise.
	 */
	protected boolean matches(Map.Entry<String, C> entry, String cmdname) {
		if (tolerant)
			return entry.getKey().startsWith(cmdname);
		else
			return entry.getKey().equals(cmdname);
	}
	
    @Override
    public C handleCommand(String cmdname) {
    	Map.Entry<String, C> candidate = null;
		cmdname = cmdname.toLowerCase();
    	for (Map.Entry<String, C> entry : commands.entrySet()) {
    		if (matches(entry, cmdname)) {
    			if (candidate == null) {
    				candidate = entry;
    			}
    			else {
    				// When tolerant, an exact name that is also a prefix of another command is
    				// still ambiguous; "gen" clashes with "generate". Exact matching cannot clash
    				// because keys are unique.
    				throw new AmbiguousCommandException("Did you mean " + entry.getKey() 
    						+ " or " + candidate.getKey() + "?");
    			}
    		}
    	}
    	if (candidate == null) {
    		throw new NoSuchCommandException("No such command: " + cmdname);
    	}
    	return candidate.getValue();
    }
}
