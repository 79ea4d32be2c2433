package fr.melritia.ratepeoples;

/*
 * Stand-in for the usage-statistics service, which this machine cannot reach and which is not rebuilt:
 * it keeps the calls that RatePeoples makes and sends nothing.
 */
public class Metrics {

    public Metrics(RatePeoples plugin) {
    }

    public void onEnable() {
    }

    public void onDisable() {
    }

}
