package standup.utils;

import java.util.Hashtable;

/**
 * This holds the command line arguments and provides a means for accessing
 * them anywhere to anyone.
 */
public class CommandLineArguments {
    // these are public static strings that contain the keys for key-value
    // command line args. changing them will not change the key names, so be
    // careful.
    public static String KEY_WIDTH = "width",
		   KEY_HEIGHT = "height",
		   KEY_DATAFOLDER = "datafolder",
		   KEY_ENABLEDATABASE = "enabledb",
		   KEY_POSTGRES_DB = "pgdb",
		   KEY_POSTGRES_USER = "pguser",
		   KEY_POSTGRES_PASSWORD = "pgpwd",
		   KEY_FULLSCREEN = "fullscreen",
		   KEY_OLDCACHE = "oldcache",
		   KEY_TRANSLUCENT = "translucent",
		   KEY_FCLASS = "fclass",
		   KEY_EMPTYLEX = "emptylex",
       KEY_AUTOCOMP = "autocomp";

    // these are public static strings that contain most of the valid values
    // for these command line arguments. setting them won't necessary result in
    // any of the strings being used as actual command line arguments though so
    // be careful.
    public static String VALUE_AFFIRMATIVE = "yes";
    
    // this is the collection of currently held command line arguments
    private static Hashtable<String, String> arguments = new Hashtable<String, String>();
    

    
    /**
     * Return the string value bound to the given key with this command
     * line arguments object.
     *
     * @param key The key, typically one of the <b>public static</b> key string
     *   above.
     * @return The string value bound to the key.
     */
    public static String get(String key) {
        // Returns null when the key was not given on the command line, so a key with an empty
        // value ("-key=") is told apart from an absent key only by hasKey.
        return arguments.get(key);
    }
    /**
     * Answer the question if there is a value bound to the given key with
     * this command line arguments object.
     *
     * @param key The key, typically one of the <b>public static</b> key string
     *   above.
     * @return True, if there is a value bound to the given key; false
     *   otherwise.
     */
    public static boolean hasKey(String key) {
        // Only says the key was present; a flag such as "-fullscreen=" counts as present even with
        // an empty value.
        return arguments.containsKey(key);
    }
    
    
    /**
     * Built from the KEY_ fields when the class loads, so reassigning a KEY_ field later does not
     * change which keys are accepted here.
     */
    private static String[] validArgKeys = new String[] {KEY_WIDTH,
							 KEY_HEIGHT,
							 KEY_DATAFOLDER,
							 KEY_ENABLEDATABASE,
							 KEY_POSTGRES_DB,
							 KEY_POSTGRES_USER,
							 KEY_POSTGRES_PASSWORD,
							 KEY_FULLSCREEN,
							 KEY_OLDCACHE,
							 KEY_TRANSLUCENT,
							 KEY_FCLASS,
							 KEY_EMPTYLEX,
							 KEY_AUTOCOMP
    };
    
    /**
     * Linear scan with exact, case-sensitive matching; "Width" is rejected.
     */
    private static boolean isValidKey(String key) {
        for (int ii=0; ii<validArgKeys.length; ii++) {
            if (validArgKeys[ii].equals(key)) return true;
        }
        return false;
    }
    
    
    /**
     * Replaces all earlier arguments; any option that is not in -key=value form with a known key
     * ends the program with exit code -1.
     */
    public static void parseCommandLineArguments(String[] args) {
        // clean out the old
        arguments.clear();
        for(int ii=0; ii<args.length; ii++) {
            String arg = args[ii];
            // looking for command line arguments that will not have had spaces
            // these should look like: -key=value
            // the equals sign can't be the first char
            try {
                // An argument with no '=' gives -1, and substring(1, -1) then throws, which the
                // catch turns into the unrecognized-option exit.
                int equalsIndex = arg.indexOf('=');
                // The first character is skipped whatever it is, so "-width=800" and "xwidth=800"
                // both give key "width"; an argument of the form "=x" has end index 0 before start
                // 1 and throws.
                String argKey = arg.substring(1, equalsIndex);
                // Everything after the first '=' is the value, so "-pgpwd=a=b" gives "a=b".
                String argValue = arg.substring(equalsIndex+1);
                // check if the key is recognized
                if (!isValidKey(argKey)) {
                    System.out.println("Unrecognized command line option: "+argKey);
                    System.exit(-1);
                }
                // we now have a key value pair that indicates
                // something that may be queried with:
                // CommandLineArguments.hasKey("someKey")
                // so share it with the rest of the program
                arguments.put(argKey, argValue);
            } catch (StringIndexOutOfBoundsException exc) {
                exc.printStackTrace();
                System.out.println("Unrecognized command line option: "+arg);
                System.exit(-1);
            }
        }
    }
    
}
