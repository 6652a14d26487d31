package net.fenvevo.ytalarm.datasource;

public final class R {
    private R() {
    }
}
