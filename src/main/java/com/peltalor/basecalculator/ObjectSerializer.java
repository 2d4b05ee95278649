package com.peltalor.basecalculator;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * Allows an object to be serialized as a String and stored in Shared Preferences. When we wish to
 * retrieve the object from the preferences, we can create the object from the serialized string.
 *
 * @see android.content.SharedPreferences
 * @see android.content.SharedPreferences.Editor#putString(String, String)
 * @see android.content.SharedPreferences#getString(String, String)
 */
public class ObjectSerializer {
    /**
     * Takes an object and returns it in a serialized String called "flattened" in the code
     * @param obj The object to be serialized
     * @return the flattened, serialized string
     * @throws IOException
     */
    public static String serialize(Serializable obj) throws IOException {
        // Null serializes to "", and deserialize maps "" back to null.
        if (obj == null) return "";

        // Create an object output stream and write the object to it

        ByteArrayOutputStream serialObj = new ByteArrayOutputStream();
        ObjectOutputStream objStream = new ObjectOutputStream(serialObj);
        objStream.writeObject(obj);
        // Closing flushes the stream's buffered bytes before toByteArray.
        objStream.close();
        // Encode the bytes into a String
        return encodeBytes(serialObj.toByteArray());
    }

    /**
     * Returns the deserialized object from the given serialized string fo if the string is empty or null returns null
     * @param serializedStr The string of the serialized object
     * @return The deserialized object
     * @throws IOException
     * @throws ClassNotFoundException
     */
    public static Object deserialize(String serializedStr) throws IOException,ClassNotFoundException
    {
        // checks to see if the input is empty or null. if yes does not de-serialize and returns null
        if ((serializedStr == null) || (serializedStr.length() == 0))
            return null;

        // Reverse the flattening by decoding the String to a byte[]

        ByteArrayInputStream serialObj = new ByteArrayInputStream(
                decodeBytes(serializedStr));
        ObjectInputStream objStream = new ObjectInputStream(serialObj);

        // and here we generate back the Object
        return objStream.readObject();
    }


    /**
     * Serializes a byte array into a string
     * @param bytes THe passed in byte array to serialize
     * @return The serialized string
     */
    private static String encodeBytes(byte[] bytes) {
        StringBuilder strBuf = new StringBuilder();

        for (byte aByte : bytes) {
            // Each byte becomes two letters 'a'..'p', high nibble first: 0x3C gives "dm", 0xFF
            // gives "pp". The output is twice as long as the input.
            strBuf.append((char) (((aByte >> 4) & 0xF) + ((int) 'a')));
            strBuf.append((char) (((aByte) & 0xF) + ((int) 'a')));
        }

        return strBuf.toString();
    }

    /**
     * Deserialize a string into a byte array
     * @param str The string to deserialize
     * @return The byte array of the serailized object
     */
    private static byte[] decodeBytes(String str) {
        // Expects an even-length string of 'a'..'p' letters as encodeBytes produces.
        byte[] bytes = new byte[str.length() / 2];
        for (int i = 0; i < str.length(); i+=2) {
            char c = str.charAt(i);
            bytes[i/2] = (byte) ((c - 'a') << 4);
            c = str.charAt(i+1);
            // The compound += narrows back to byte. For "pp", 240 becomes (byte) -16, and adding
            // 15 gives -1, i.e. 0xFF.
            bytes[i/2] += (c - 'a');
        }
        return bytes;
    }
}
