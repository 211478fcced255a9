package c4;

/**
 * Stand-in for a class of the bundled ads/media library that no registry serves:
 * the dispatcher's listener.
 */
public interface pi2 {
    void k(int index, cn2 source, um2 load, zm2 media);

    void s(int index, cn2 source, um2 load, zm2 media);
}
