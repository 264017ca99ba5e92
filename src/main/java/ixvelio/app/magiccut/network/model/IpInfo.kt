package ixvelio.app.magiccut.network.model

/** The IP-information service's answer: the caller's address and its country code. */
data class IpInfo(val query: String?, val country: String?)
