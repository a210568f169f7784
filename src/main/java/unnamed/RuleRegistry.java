package unnamed;

/**	The rule classes register here; it is the ComponentRegistry
 */
public class RuleRegistry extends ComponentRegistry {
}
