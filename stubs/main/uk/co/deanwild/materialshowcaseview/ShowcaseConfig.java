/*
 * Stand-in for MaterialShowcaseView's ShowcaseConfig (not served by the registry): the delay
 * before a sequence shows.
 */
package uk.co.deanwild.materialshowcaseview;

public class ShowcaseConfig {
    long delay;

    public void setDelay(long delay) {
        this.delay = delay;
    }
}
