package agentcore;

/**
 * The monitoring agent's time source.
 */
public final class AgentClock {

    public static long now() {
        return System.currentTimeMillis();
    }
}
