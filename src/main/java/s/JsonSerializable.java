/*
 * Lets a type supply its own JSON text, which JsonUtils.toJsonValue returns unchanged.
 */
package s;

public interface JsonSerializable {
    String toJsonString();
}
