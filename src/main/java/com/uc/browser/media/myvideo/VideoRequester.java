/*
 * Exchanges video-player requests with remote services and turns the replies into player data.
 * sendFlvRequest builds a stream-address request from a media task and queues it with
 * PlayerManager. sendRequest picks a configured endpoint for the request type, encodes a typed
 * body behind a 16-byte prefix with encryptPayload, and POSTs it with a VideoResponseListener
 * bound to the request. onResponse and onRequestError then route by type to code that strips the
 * prefix with decryptPayload, parses the reply and calls the request's callback or listener. For
 * all six handled types, both paths end with PlayerManager.onRequestFinished. The case numbers
 * mean the same type in every switch here: 1 episodes, 2 FLV, 3 favorite, 4 favorite update, 5
 * source, 6 ad.
 */
package com.uc.browser.media.myvideo;

import android.content.pm.PackageInfo;

import com.MelvaLor.model.SettingModel;
import com.MelvaLor.model.StatsModel;
import com.uc.base.wa.StatEvent;
import com.uc.base.data.core.EncodedString;
import com.uc.base.net.HttpClientBase;
import com.uc.base.net.HttpRequest;
import com.uc.base.net.HttpTask;
import com.uc.base.system.SystemHelper;
import com.uc.base.util.assistant.ErrorReporter;
import com.uc.base.util.assistant.UrlResolver;
import com.uc.base.util.device.ScreenMetrics;
import com.uc.base.util.shellnetwork.URLUtil;
import com.uc.base.util.text.StringUtil;
import com.uc.browser.CloudConfig;
import com.uc.browser.media.mediaplayer.AdRequest;
import com.uc.browser.media.mediaplayer.EpisodeDescribeID;
import com.uc.browser.media.mediaplayer.PlayerHost;
import com.uc.browser.media.mediaplayer.MediaItem;
import com.uc.browser.media.mediaplayer.EpisodeRequest;
import com.uc.browser.media.mediaplayer.FlvCallback;
import com.uc.browser.media.mediaplayer.FlvRequest;
import com.uc.browser.media.mediaplayer.EpisodeSourceType;
import com.uc.browser.media.mediaplayer.ListRequest;
import com.uc.browser.media.mediaplayer.ListType;
import com.uc.browser.media.mediaplayer.MediaTask;
import com.uc.browser.media.mediaplayer.PlayerSourceType;
import com.uc.browser.media.mediaplayer.PlayerManager;
import com.uc.browser.media.mediaplayer.PlayerRequest;
import com.uc.browser.media.mediaplayer.PlayerSourceKind;
import com.uc.browser.media.mediaplayer.SourceRequest;
import com.uc.browser.media.mediaplayer.FollowRequest;
import com.uc.browser.media.mediaplayer.DownloadQuality;
import com.uc.browser.media.mediaplayer.stats.MediaLogHelper;
import com.uc.browser.media.mediaplayer.stats.MediaStatsHelper;
import com.uc.browser.media.mediaplayer.stats.VideoStatReporter;
import com.uc.browser.media.myvideo.ad.AdItem;
import com.uc.browser.media.myvideo.ad.AdItemList;
import com.uc.browser.media.myvideo.ad.AdStyle;
import com.uc.browser.media.myvideo.data.QualityHelper;
import com.uc.browser.media.myvideo.data.VideoDataManager;
import com.uc.browser.media.myvideo.model.FavoriteVideo;
import com.uc.browser.media.myvideo.proto.AdItemData;
import com.uc.browser.media.myvideo.proto.AdRequestBody;
import com.uc.browser.media.myvideo.proto.AdResponse;
import com.uc.browser.media.myvideo.proto.AdStyleData;
import com.uc.browser.media.myvideo.proto.EpisodeRequestBody;
import com.uc.browser.media.myvideo.proto.EpisodeResponse;
import com.uc.browser.media.myvideo.proto.FavoriteRequestBody;
import com.uc.browser.media.myvideo.proto.FavoriteResponse;
import com.uc.browser.media.myvideo.proto.FavoriteUpdateItem;
import com.uc.browser.media.myvideo.proto.FavoriteUpdateRequestBody;
import com.uc.browser.media.myvideo.proto.FavoriteUpdateResponse;
import com.uc.browser.media.myvideo.proto.FlvGroup;
import com.uc.browser.media.myvideo.proto.FlvHeaderItem;
import com.uc.browser.media.myvideo.proto.FlvRequestBody;
import com.uc.browser.media.myvideo.proto.FlvResponse;
import com.uc.browser.media.myvideo.proto.FlvUrlItem;
import com.uc.browser.media.myvideo.proto.RelatedItem;
import com.uc.browser.media.myvideo.proto.SourceEntry;
import com.uc.browser.media.myvideo.proto.SourceItem;
import com.uc.browser.media.myvideo.proto.SourceRequestBody;
import com.uc.browser.media.myvideo.proto.SourceResponse;
import com.uc.common.InfoProvider;
import com.uc.common.info.ClientInfo;
import com.uc.common.info.NetInfo;
import com.uc.stats.core.StatsManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

/**
 * Keeps no per-instance state: every helper is static, and the one instance exists so sendRequest
 * can pass itself to VideoResponseListener. The four prefix tables are each 16 bytes long, and the
 * decode side uses only their length.
 */
public final class VideoRequester
{
    // Protocol headers placed in front of the encoded payloads
    static final byte requestPrefix[] = {
        85, 67, 70, 76, 86, 80, 76, 78, 77, 57, 
        80, 66, 0, 0, 0, 0
    };
    /**
     * Used for FLV traffic in both directions: sendRequest puts it in front of encoded FLV bodies,
     * and handleFlvResponse strips a prefix of its length from FLV replies.
     */
    private static final byte responsePrefix[] = {
        0, 0, 1, 0, 0, 0, 0, 0, 0, 0, 
        0, 0, 0, 0, 0, 0
    };
    /**
     * Paired between SourceRequest bodies in sendRequest and reply stripping in
     * handleSourceResponse.
     */
    private static final byte sourcePrefix[] = {
        85, 67, 83, 79, 85, 82, 67, 69, 77, 57, 
        80, 66, 0, 0, 0, 0
    };
    /**
     * Paired between AdRequest bodies in sendRequest and reply stripping in handleAdResponse.
     */
    private static final byte adPrefix[] = {
        101, 1, 1, 1, 0, 0, 0, 0, 0, 0, 
        0, 0, 0, 0, 0, 0
    };
    /**
     * Created eagerly at class load; the private constructor keeps it the only instance.
     */
    private static VideoRequester sInstance = new VideoRequester();

    /**
     * Failure path for a request that got no usable HTTP reply. A null request is ignored. For
     * episode, FLV, source and ad requests, the request's own callback or listener is told, when
     * one is set, before the slot is released. Favorite and favorite-update requests are only
     * released.
     */
    static void onRequestError(PlayerRequest request, int errorCode)
    {
        if (request != null)
        {
            // requestType is 1-based: the switch map is indexed by requestType - 1, so a
            // requestType of 0 would index -1 and throw ArrayIndexOutOfBoundsException.
            switch (VideoRequestSwitchMap.requestType[request.requestType - 1])
            {
            case 1:
                if (request instanceof EpisodeRequest)
                {
                    EpisodeRequest episodeRequest = (EpisodeRequest) request;
                    if (episodeRequest.callback != null)
                    {
                        episodeRequest.callback.onEpisodesFailed();
                    }
                }
                // Runs even when the request is not an EpisodeRequest, so PlayerManager always
                // hears that the episode request ended.
                PlayerManager.getInstance().onRequestFinished(PlayerSourceKind.EPISODES);
                break;

            case 2:
                if (request instanceof FlvRequest)
                {
                    FlvRequest flvRequest = (FlvRequest) request;
                    if (flvRequest.callback != null)
                    {
                        // errorCode goes to the callback unchanged, but the stats below do not see
                        // it.
                        flvRequest.callback.onFlvFailed(flvRequest, errorCode);
                    }
                    // -1 is not among the codes 0 and 2 through 10 that reportFlvStats tells
                    // apart, so it lands in the default counter for the request's quality.
                    reportFlvStats(flvRequest, -1);
                    // Reports failure with code -1 and mask -1. handleFlvResponse, by contrast,
                    // passes the server's code and a mask of 0 when the server answers with an
                    // error.
                    MediaStatsHelper.reportFlvResult(false, -1, -1, flvRequest.pageUrl, flvRequest.index, flvRequest.getSourceKey(), flvRequest.reparseCount);
                }
                PlayerManager.getInstance().onRequestFinished(PlayerSourceKind.FLV);
                break;

            case 3:
                PlayerManager.getInstance().onRequestFinished(PlayerSourceKind.FAVORITE);
                break;

            case 4:
                PlayerManager.getInstance().onRequestFinished(PlayerSourceKind.FAVORITE_UPDATE);
                break;

            case 5:
                if (request instanceof SourceRequest)
                {
                    SourceRequest sourceRequest = (SourceRequest) request;
                    if (sourceRequest.listener != null)
                    {
                        // The callback field is cast to SourceCallback for the listener, so a
                        // callback of any other type would throw ClassCastException here.
                        sourceRequest.listener.onSourceFailed(sourceRequest.url, (com.uc.browser.media.mediaplayer.SourceCallback) sourceRequest.callback);
                    }
                }
                PlayerManager.getInstance().onRequestFinished(PlayerSourceKind.SOURCE);
                break;

            case 6:
                if (request instanceof AdRequest)
                {
                    AdRequest adRequest = (AdRequest) request;
                    if (adRequest.callback != null)
                    {
                        adRequest.callback.onAdFailed();
                    }
                }
                PlayerManager.getInstance().onRequestFinished(PlayerSourceKind.AD);
                break;

            default:
                break;
            }
        }
    }

    /**
     * Success path for a received reply; data and length come from the HTTP layer. Unlike
     * onRequestError there is no null check, so request must be non-null. Decoding only yields
     * bytes when length exceeds the 16-byte prefix.
     */
    static void onResponse(PlayerRequest request, byte data[], int length)
    {
        switch (VideoRequestSwitchMap.requestType[request.requestType - 1])
        {
        case 1:
            {
                // Episode replies are stripped with requestPrefix, the same table the request body
                // used. A null, empty or unparseable result skips the callback entirely, so
                // neither onEpisodesLoaded nor onEpisodesFailed is called from this path.
                byte decoded[] = decryptPayload(data, length, requestPrefix);
                if (decoded != null && decoded.length != 0 && request instanceof EpisodeRequest)
                {
                    EpisodeRequest episodeRequest = (EpisodeRequest) request;
                    EpisodeResponse response = new EpisodeResponse();
                    // parseFrom returning false throws away the partly filled object, so the
                    // checks below treat it like a missing reply.
                    if (!response.parseFrom(decoded))
                    {
                        response = null;
                    }
                    if (response != null)
                    {
                        int videoId = response.videoId;
                        // Only positive video ids touch the local store. save() persists the
                        // update at once, before the callback runs.
                        if (videoId > 0)
                        {
                            // A null title is passed on as null rather than as an empty string.
                            VideoDataManager.getInstance().updateVideo(videoId, response.title == null ? null : response.title.toString(), response.getPageUrl(), response.updateTime);
                            VideoDataManager.getInstance().save();
                        }
                        if (episodeRequest.callback != null)
                        {
                            PlayerHost info = new PlayerHost();
                            // Converted once, then used both as the starting PlayerHost type and
                            // to choose the list source below.
                            EpisodeSourceType followType = EpisodeSourceType.fromValue(response.followType);
                            info.type = followType;
                            info.videoId = response.videoId;
                            info.updateCount = response.updateCount;
                            // Negative episode numbers clamp to 0: -1 becomes 0, and 5 stays 5.
                            info.currentEpisode = response.currentEpisode > 0 ? response.currentEpisode : 0;
                            info.pageUrl = response.getPageUrl();
                            info.episodeTotal = response.episodeTotal;
                            info.coverUrl = response.coverUrl == null ? null : response.coverUrl.toString();
                            info.source = response.source == null ? null : response.source.toString();
                            info.status = response.status;
                            info.description = response.description != null ? response.description.toString() : null;
                            // Starts as an empty list, so a follow type outside the four checked
                            // below leaves items empty rather than null.
                            List list = new ArrayList();
                            ArrayList episodes = response.episodes;
                            // Followable series and variety types use the episode entries.
                            // cannotFollow and unknown prefer related items and fall back to
                            // episodes when none convert. For example, unknown with no related
                            // items but three episodes keeps its type and gets three episode
                            // items.
                            if (followType != EpisodeSourceType.seriesCanFollow && followType != EpisodeSourceType.varietyCanFollow)
                            {
                                if (followType == EpisodeSourceType.cannotFollow || followType == EpisodeSourceType.unknown)
                                {
                                    list = buildEpisodeList(response.relatedItems);
                                    if (list != null && list.size() != 0)
                                    {
                                        // The host type becomes related only when related items
                                        // were actually produced, which then selects the RELATED
                                        // list type below.
                                        info.type = EpisodeSourceType.related;
                                    } else
                                    {
                                        list = convertSourceList(episodes);
                                    }
                                }
                            } else
                            {
                                list = convertSourceList(episodes);
                            }
                            // listType is set, and the episode-list stat sent, only for a
                            // non-empty list. A null or empty list leaves listType untouched here.
                            if (list != null && list.size() != 0)
                            {
                                if (info.type == EpisodeSourceType.related)
                                {
                                    info.listType = ListType.RELATED;
                                    VideoStatReporter.reportEpisodeList(true, ListType.RELATED, info.source);
                                } else
                                {
                                    info.listType = ListType.EPISODE;
                                    VideoStatReporter.reportEpisodeList(true, ListType.EPISODE, info.source);
                                }
                            }
                            // items can be null here, because convertSourceList and
                            // buildEpisodeList return null for empty input.
                            info.items = list;
                            episodeRequest.callback.onEpisodesLoaded(episodeRequest, info);
                        }
                    }
                }
                // Called on every path through this case, including decode and parse failures.
                PlayerManager.getInstance().onRequestFinished(PlayerSourceKind.EPISODES);
                break;
            }

        case 2:
            // handleFlvResponse reports success, failure and the reparse hand-off on its own and
            // catches its own exceptions, so this case only has to release the request.
            handleFlvResponse(request, data, length);
            PlayerManager.getInstance().onRequestFinished(PlayerSourceKind.FLV);
            break;

        case 3:
            {
                if (request instanceof FollowRequest)
                {
                    FollowRequest favoriteRequest = (FollowRequest) request;
                    // Decoding happens only for a FollowRequest, and the FavoriteVideo below is
                    // filled only when a callback is set.
                    byte decoded[] = decryptPayload(data, length, requestPrefix);
                    if (decoded != null && decoded.length != 0 && favoriteRequest.callback != null)
                    {
                        FavoriteResponse response = new FavoriteResponse();
                        if (!response.parseFrom(decoded))
                        {
                            response = null;
                        }
                        if (response != null)
                        {
                            // Each text field goes from the response's encoded form to a String
                            // and back to EncodedString, with null kept as null at both steps.
                            FavoriteVideo video = new FavoriteVideo();
                            String sourceName = response.sourceName == null ? null : response.sourceName.toString();
                            video.sourceName = sourceName == null ? null : EncodedString.fromString(sourceName);
                            String description = response.description == null ? null : response.description.toString();
                            video.description = description == null ? null : EncodedString.fromString(description);
                            String coverUrl = response.coverUrl == null ? null : response.coverUrl.toString();
                            video.coverUrl = coverUrl == null ? null : EncodedString.fromString(coverUrl);
                            String episodeName = response.episodeName == null ? null : response.episodeName.toString();
                            video.episodeName = episodeName == null ? null : EncodedString.fromString(episodeName);
                            String title = response.getTitle();
                            video.title = title == null ? null : EncodedString.fromString(title);
                            video.version = response.version;
                            String pageUrl = response.getPageUrl();
                            video.pageUrl = pageUrl == null ? null : EncodedString.fromString(pageUrl);
                            video.episodeCount = response.episodeCount;
                            video.currentEpisode = response.currentEpisode;
                            video.status = response.status;
                            video.updateTime = response.updateTime;
                            video.setCategory(response.category == null ? null : response.category.toString());
                            video.followType = response.followType;
                            String extraInfo = response.extraInfo == null ? null : response.extraInfo.toString();
                            video.extraInfo = extraInfo != null ? EncodedString.fromString(extraInfo) : null;
                            // The store and the id/state copy are updated only for a known
                            // favorite with a positive id. For action 1 a page URL must also be
                            // present: action 1 with an empty page URL skips both, while any other
                            // action does not need the URL.
                            if (favoriteRequest.favorite != null && favoriteRequest.favorite.videoId > 0
                                && (favoriteRequest.action != 1 || !StringUtil.isEmpty(response.getPageUrl())))
                            {
                                int videoId = favoriteRequest.favorite.videoId;
                                if (videoId > 0)
                                {
                                    VideoDataManager.getInstance().updateVideo(videoId, response.getTitle(), response.getPageUrl(), response.updateTime);
                                    VideoDataManager.getInstance().save();
                                }
                                video.id = favoriteRequest.favorite.videoId;
                                video.state = favoriteRequest.favorite.state;
                            }
                        }
                    }
                }
                PlayerManager.getInstance().onRequestFinished(PlayerSourceKind.FAVORITE);
                break;
            }

        case 4:
            {
                byte decoded[] = decryptPayload(data, length, requestPrefix);
                // Favorite-update replies are also stripped with requestPrefix. response stays
                // null unless parseFrom reports success.
                if (decoded != null && decoded.length != 0 && request instanceof ListRequest)
                {
                    ListRequest listRequest = (ListRequest) request;
                    FavoriteUpdateResponse response = null;
                    FavoriteUpdateResponse parsed = new FavoriteUpdateResponse();
                    if (parsed.parseFrom(decoded))
                    {
                        response = parsed;
                    }
                    if (response != null && listRequest.callback != null)
                    {
                        ArrayList items = response.items;
                    }
                }
                // As in the other cases, the request is released whether or not decoding and
                // parsing succeeded.
                PlayerManager.getInstance().onRequestFinished(PlayerSourceKind.FAVORITE_UPDATE);
                break;
            }

        case 5:
            // handleSourceResponse calls the listener's loaded or failed method itself. It does
            // not catch exceptions, so a throw there would skip this release.
            handleSourceResponse(request, data, length);
            PlayerManager.getInstance().onRequestFinished(PlayerSourceKind.SOURCE);
            break;

        case 6:
            // handleAdResponse catches its own exceptions, so this release still runs after a
            // parse error.
            handleAdResponse(request, data, length);
            PlayerManager.getInstance().onRequestFinished(PlayerSourceKind.AD);
            break;

        default:
            break;
        }
    }

    private VideoRequester()
    {
    }

    /**
     * Returns the instance created at class load; it never returns null.
     */
    public static VideoRequester getInstance()
    {
        return sInstance;
    }

    /**
     * Builds an FLV request from a media task and queues it with PlayerManager rather than sending
     * it. A null task or an empty page URL queues nothing. The index i is later reported by
     * sendRequest as flv_fr = i - 1 when it is non-zero.
     */
    public static void sendFlvRequest(PlayerSourceType playerevent, MediaTask task, FlvCallback callback, int i)
    {
        if (task != null && !StringUtil.isEmpty(task.pageUrl))
        {
            (new StringBuilder("sendFlvRqeust => pageurl: ")).append(task.pageUrl).append(", type: ").append(playerevent);
            EpisodeDescribeID describeId = task.episodeId;
            // Copies the episode position and video id from the describe id onto the task, so code
            // holding only the task can read them.
            if (describeId != null)
            {
                task.episodeIndex = describeId.episodeIndex;
                task.videoId = describeId.videoId;
                task.episodeId = describeId;
            }
            // Quality falls back in order: the task's own quality, then QualityHelper's choice
            // after VideoDataManager.init(), then normal. Requests built here therefore never
            // carry a null quality, which reportFlvStats and sendRequest rely on when they call
            // ordinal().
            DownloadQuality quality = task.quality;
            if (quality == null)
            {
                VideoDataManager.init();
                quality = QualityHelper.getPreferredQuality(task);
                if (quality == null)
                {
                    quality = DownloadQuality.normal;
                }
            }
            String pageUrl = task.pageUrl;
            String referrer = task.referrer;
            String title = task.title;
            String name = task.name;
            FlvRequest request = new FlvRequest();
            request.pageUrl = pageUrl;
            request.refererUrl = referrer;
            request.title = title;
            request.name = name;
            request.requestType = PlayerSourceKind.FLV;
            request.callback = callback;
            request.event = playerevent;
            request.quality = quality;
            // Reparse support is read from cloud config when the request is built and sent to the
            // server as reparseFlag: 1 when enabled, otherwise 0.
            request.reparseFlag = isReparseSupported() ? 1 : 0;
            request.task = task;
            request.index = i;
            // Only queued here; the HTTP exchange happens when the request reaches sendRequest.
            PlayerManager.getInstance().addRequest(request);
        }
    }

    /**
     * Sends one request: it resolves the endpoint for the type, POSTs a typed, prefixed body and,
     * for FLV, records quality stats afterwards. A null request does nothing.
     */
    public final void sendRequest(PlayerRequest playerrequest)
    {
        byte payload[] = null;
        if (playerrequest != null)
        {
            // Binds the reply to this request, so the response side can tell which request and
            // type it belongs to.
            VideoResponseListener listener = new VideoResponseListener(this, playerrequest);
            int requestType = playerrequest.requestType;
            String requestUrl = "";
            // Each type reads its endpoint from cloud config and uses a built-in default when the
            // value is empty. An unknown type leaves the URL empty, which stops the send below.
            switch (VideoRequestSwitchMap.requestType[requestType - 1])
            {
            case 1:
                requestUrl = CloudConfig.getValue("v_episodes_url");
                if (StringUtil.isEmpty(requestUrl))
                {
                    requestUrl = "http://video.example/android/get_episodes";
                }
                break;

            case 2:
                requestUrl = CloudConfig.getValue("v_flvcd_url");
                if (StringUtil.isEmpty(requestUrl))
                {
                    requestUrl = "http://parser.example/";
                }
                break;

            case 3:
                requestUrl = CloudConfig.getValue("v_fav_url");
                if (StringUtil.isEmpty(requestUrl))
                {
                    requestUrl = "http://video.example/android/deal_fav";
                }
                break;

            case 4:
                requestUrl = CloudConfig.getValue("v_fav_update_url");
                if (StringUtil.isEmpty(requestUrl))
                {
                    requestUrl = "http://video.example/android/update_fav";
                }
                break;

            case 5:
                requestUrl = CloudConfig.getValue("v_source_url");
                if (StringUtil.isEmpty(requestUrl))
                {
                    requestUrl = "http://video.example/android/video_source";
                }
                break;

            case 6:
                requestUrl = CloudConfig.getValue("v_ad_url");
                if (StringUtil.isEmpty(requestUrl))
                {
                    requestUrl = "http://video.example/android/ad?uc_param_str=dncp";
                }
                break;

            default:
                break;
            }
            // The chosen address goes through UrlResolver. If the result is empty, no HTTP task is
            // created and nothing is sent for this request.
            String url = UrlResolver.resolve(requestUrl);
            if (!StringUtil.isEmpty(url))
            {
                HttpTask task = new HttpTask(listener);
                // Every type uses a connection timeout of 3000 and is sent as a POST that accepts
                // gzip.
                task.setConnectionTimeout(3000);
                HttpRequest httprequest = ((HttpClientBase) task).createRequest(url);
                httprequest.setMethod("POST");
                httprequest.setAcceptEncoding("gzip");
                switch (VideoRequestSwitchMap.requestType[playerrequest.requestType - 1])
                {
                case 2:
                    if (playerrequest instanceof FlvRequest)
                    {
                        // Only FLV requests carry the X-Version header, with the value 2.0.
                        httprequest.addHeader("X-Version", "2.0");
                    }
                    break;

                default:
                    break;
                }
                if (playerrequest != null)
                {
                    // Builds the typed body. Each branch adds freshly filled client and network
                    // info and converts Strings to EncodedString, leaving null fields null. A
                    // request whose class does not match its type builds nothing.
                    switch (VideoRequestSwitchMap.requestType[playerrequest.requestType - 1])
                    {
                    case 1:
                        if (playerrequest instanceof EpisodeRequest)
                        {
                            EpisodeRequest episoderequest = (EpisodeRequest) playerrequest;
                            EpisodeRequestBody body = new EpisodeRequestBody();
                            body.clientInfo = buildClientInfo();
                            body.netInfo = buildNetInfo();
                            body.type = episoderequest.type;
                            String pageUrl = episoderequest.pageUrl;
                            body.pageUrl = pageUrl == null ? null : EncodedString.fromString(pageUrl);
                            String title = episoderequest.title;
                            body.title = title != null ? EncodedString.fromString(title) : null;
                            body.pageIndex = episoderequest.pageIndex;
                            body.pageSize = episoderequest.pageSize;
                            // Episode bodies carry the page, title and paging values straight from
                            // the request and use requestPrefix.
                            payload = encryptPayload(body.toByteArray(), requestPrefix);
                        }
                        break;

                    case 2:
                        if (playerrequest instanceof FlvRequest)
                        {
                            FlvRequest flvrequest = (FlvRequest) playerrequest;
                            FlvRequestBody body = new FlvRequestBody();
                            String pageUrl;
                            // When a referrer is present, it replaces the page URL sent in the
                            // body.
                            if (!StringUtil.isEmpty(flvrequest.refererUrl))
                            {
                                pageUrl = flvrequest.refererUrl;
                            } else
                            {
                                pageUrl = flvrequest.pageUrl;
                            }
                            body.pageUrl = pageUrl == null ? null : EncodedString.fromString(pageUrl);
                            // Without a source id, the quality is reset to normal before the body
                            // is built and before the stats below read it. The source id is then
                            // read again for the body.
                            if (StringUtil.isEmpty(flvrequest.getSourceId()))
                            {
                                flvrequest.quality = DownloadQuality.normal;
                            }
                            String sourceId = flvrequest.getSourceId();
                            body.sourceId = sourceId == null ? null : EncodedString.fromString(sourceId);
                            body.netInfo = buildNetInfo();
                            body.clientInfo = buildClientInfo();
                            body.flag = flvrequest.flag;
                            String lang = flvrequest.lang;
                            body.lang = lang == null ? null : EncodedString.fromString(lang);
                            String extra1 = flvrequest.extra1;
                            body.extra1 = extra1 == null ? null : EncodedString.fromString(extra1);
                            String extra2 = flvrequest.extra2;
                            body.extra2 = extra2 == null ? null : EncodedString.fromString(extra2);
                            String title = flvrequest.title;
                            body.title = title != null ? EncodedString.fromString(title) : null;
                            body.reparseFlag = flvrequest.reparseFlag;
                            // needLoop is sent as 1 or 0.
                            body.needLoop = flvrequest.needLoop ? 1 : 0;
                            // Entries stored in extraList, such as the reparse list
                            // handleFlvResponse saves, are appended to the body.
                            if ((ArrayList) flvrequest.extraList != null)
                            {
                                body.extraList.addAll((ArrayList) flvrequest.extraList);
                            }
                            // FLV bodies use responsePrefix, the same table handleFlvResponse
                            // strips from FLV replies.
                            payload = encryptPayload(body.toByteArray(), responsePrefix);
                        }
                        break;

                    case 3:
                        if (playerrequest instanceof FollowRequest)
                        {
                            FollowRequest favoriterequest = (FollowRequest) playerrequest;
                            FavoriteRequestBody body = new FavoriteRequestBody();
                            body.clientInfo = buildClientInfo();
                            body.netInfo = buildNetInfo();
                            // The video id is set only when it is positive; otherwise the body
                            // keeps its default.
                            if (favoriterequest.favorite != null && favoriterequest.favorite.videoId > 0)
                            {
                                body.videoId = favoriterequest.favorite.videoId;
                            }
                            body.action = favoriterequest.action;
                            // Both favorite body types take the ubid from the same setting key,
                            // and a missing value leaves it null.
                            String valueByKey = SettingModel.getValueByKey("UBIDn");
                            body.ubid = valueByKey != null ? EncodedString.fromString(valueByKey) : null;
                            payload = encryptPayload(body.toByteArray(), requestPrefix);
                        }
                        break;

                    case 4:
                        if (playerrequest instanceof ListRequest)
                        {
                            ListRequest listrequest = (ListRequest) playerrequest;
                            FavoriteUpdateRequestBody body = new FavoriteUpdateRequestBody();
                            body.clientInfo = buildClientInfo();
                            body.netInfo = buildNetInfo();
                            String valueByKey = SettingModel.getValueByKey("UBIDn");
                            body.ubid = valueByKey == null ? null : EncodedString.fromString(valueByKey);
                            List favorites = listrequest.favorites;
                            // With no favorites the body is never encoded. payload stays null and
                            // the request goes out without a body.
                            if (favorites != null && favorites.size() != 0)
                            {
                                // Each favorite contributes only its id and version, so the server
                                // sees which local copies it may need to refresh.
                                for (FavoriteVideo video : (List<FavoriteVideo>) favorites)
                                {
                                    FavoriteUpdateItem item = new FavoriteUpdateItem();
                                    item.id = video.id;
                                    item.version = video.version;
                                    body.items.add(item);
                                }
                                payload = encryptPayload(body.toByteArray(), requestPrefix);
                            }
                        }
                        break;

                    case 5:
                        if (playerrequest instanceof SourceRequest)
                        {
                            SourceRequest sourcerequest = (SourceRequest) playerrequest;
                            SourceRequestBody body = new SourceRequestBody();
                            // Source bodies always declare version 1 and carry both the page URL
                            // and the video URL.
                            body.version = 1;
                            body.clientInfo = buildClientInfo();
                            body.netInfo = buildNetInfo();
                            String pageUrl = sourcerequest.pageUrl;
                            body.pageUrl = pageUrl == null ? null : EncodedString.fromString(pageUrl);
                            String videoUrl = sourcerequest.url;
                            body.videoUrl = videoUrl != null ? EncodedString.fromString(videoUrl) : null;
                            payload = encryptPayload(body.toByteArray(), sourcePrefix);
                        }
                        break;

                    case 6:
                        if (playerrequest instanceof AdRequest)
                        {
                            AdRequest adrequest = (AdRequest) playerrequest;
                            AdRequestBody body = new AdRequestBody();
                            body.clientInfo = buildClientInfo();
                            body.netInfo = buildNetInfo();
                            String title = adrequest.title;
                            body.title = title == null ? null : EncodedString.fromString(title);
                            // Only the host part of the ad request's URL is sent, not the full
                            // address.
                            String hostFromUrl = URLUtil.getHostFromUrl(adrequest.url);
                            body.host = hostFromUrl == null ? null : EncodedString.fromString(hostFromUrl);
                            String sourceTitle = adrequest.sourceTitle;
                            body.sourceTitle = sourceTitle == null ? null : EncodedString.fromString(sourceTitle);
                            body.flag = adrequest.flag;
                            String episodeName = adrequest.episodeName;
                            body.episodeName = episodeName != null ? EncodedString.fromString(episodeName) : null;
                            payload = encryptPayload(body.toByteArray(), adPrefix);
                        }
                        break;

                    default:
                        break;
                    }
                }
                // payload is null when the request class did not match its type, when
                // encryptPayload got empty input, or when the type was unknown. The POST then has
                // no body.
                if (payload != null)
                {
                    httprequest.setBody(payload);
                }
                // The stats below are recorded only after the request has been handed to the task.
                task.sendRequest(httprequest);
                if (playerrequest != null)
                {
                    switch (VideoRequestSwitchMap.requestType[playerrequest.requestType - 1])
                    {
                    case 2:
                        if (playerrequest != null && (playerrequest instanceof FlvRequest))
                        {
                            FlvRequest flvrequest = (FlvRequest) playerrequest;
                            DownloadQuality quality = flvrequest.quality;
                            // Picks the counter by the quality's switch-map case; quality must be
                            // non-null here, since ordinal() is called on it.
                            switch (VideoRequestSwitchMap.$SwitchMap$com$uc$browser$media$mediaplayer$DownloadQuality[quality.ordinal()])
                            {
                            case 1:
                                StatsModel.addCustomStats("video_dy35");
                                break;

                            case 2:
                                StatsModel.addCustomStats("video_dy36");
                                break;

                            case 3:
                                StatsModel.addCustomStats("video_dy34");
                                break;

                            default:
                                break;
                            }
                            String pageUrl = flvrequest.pageUrl;
                            int flvIndex = flvrequest.index;
                            // The event records the resolution flag for the quality and the page
                            // URL.
                            StatEvent event = MediaLogHelper.createEvent("ac_flv_rq");
                            event.put("v_qt", String.valueOf(MyVideoUtils.getResolutionFlag(quality)));
                            event.put("pg_url", pageUrl);
                            // flv_fr is added only for a non-zero index and holds index minus one:
                            // index 3 gives "2", and index 0 leaves the key out.
                            if (flvIndex != 0)
                            {
                                event.put("flv_fr", String.valueOf(flvIndex - 1));
                            }
                            StatsManager.getInstance().commit(event);
                        }
                        break;

                    default:
                        break;
                    }
                }
            }
        }
    }

    /**
     * Each body gets its own ClientInfo, filled by InfoProvider at build time.
     */
    private static ClientInfo buildClientInfo()
    {
        ClientInfo clientinfo = new ClientInfo();
        InfoProvider.fillClientInfo(clientinfo);
        return clientinfo;
    }

    /**
     * Each body likewise gets its own NetInfo, filled at build time.
     */
    private static NetInfo buildNetInfo()
    {
        NetInfo netinfo = new NetInfo();
        InfoProvider.fillNetInfo(netinfo);
        return netinfo;
    }

    /**
     * Maps episode entries to MediaItems. Null or empty input returns null rather than an empty
     * list. Null entries are skipped, and each entry's own index is kept, so gaps in the source
     * numbering stay as they are.
     */
    private static List convertSourceList(List list)
    {
        List mediaItems = null;
        if (list != null && list.size() != 0)
        {
            mediaItems = new ArrayList();
            for (SourceEntry sourceentry : (List<SourceEntry>) list)
            {
                if (sourceentry != null)
                {
                    MediaItem item = new MediaItem();
                    item.url = sourceentry.url == null ? null : sourceentry.url.toString();
                    item.title = sourceentry.title == null ? null : sourceentry.title.toString();
                    item.index = sourceentry.index;
                    // isNew is true only when newFlag is exactly 1; any other value, including 2,
                    // counts as not new.
                    item.isNew = sourceentry.newFlag == 1;
                    // Episode entries are always marked playable; no URL check is made here.
                    item.playable = true;
                    mediaItems.add(item);
                }
            }
        }
        return mediaItems;
    }

    /**
     * Maps related items to MediaItems numbered from 1. The counter advances only for non-null
     * items, so [a, null, b] gives indices 1 and 2 with no gap. Null or empty input returns null.
     */
    static List buildEpisodeList(List list)
    {
        List mediaItems = null;
        if (list != null && list.size() != 0)
        {
            mediaItems = new ArrayList();
            int i = 1;
            for (RelatedItem relateditem : (List<RelatedItem>) list)
            {
                if (relateditem != null)
                {
                    MediaItem item = new MediaItem();
                    item.sourceName = relateditem.sourceName == null ? null : relateditem.sourceName.toString();
                    item.url = relateditem.getUrl();
                    item.title = relateditem.title == null ? null : relateditem.title.toString();
                    item.coverUrl = relateditem.coverUrl == null ? null : relateditem.coverUrl.toString();
                    item.duration = relateditem.duration;
                    item.index = i;
                    item.description = relateditem.description == null ? null : relateditem.description.toString();
                    item.playCount = relateditem.playCount;
                    // Only the first item is checked: a blacklisted or invalid URL makes it
                    // unplayable. Every later item is playable, even with the same URL.
                    if (i == 1 && (MyVideoUtils.isH5VideoBlacklisted(relateditem.getUrl())
                        || !URLUtil.isValidUrl(relateditem.getUrl())))
                    {
                        item.playable = false;
                    } else
                    {
                        item.playable = true;
                    }
                    mediaItems.add(item);
                    i++;
                }
            }
        }
        return mediaItems;
    }

    /**
     * True only when the cloud value reparse_support is exactly 1; any other value turns reparsing
     * off.
     */
    private static boolean isReparseSupported()
    {
        return CloudConfig.getInt("reparse_support") == 1;
    }

    /**
     * Handles an FLV reply in one of three ways: it fails with the server code, hands off to
     * ReparseTask, or delivers a map of URLs, resolutions, languages and headers. Non-FLV requests
     * are ignored. Any exception, including one from decoding or parsing, ends in onFlvFailed with
     * code 1 when a callback is set.
     */
    static void handleFlvResponse(PlayerRequest playerrequest, byte data[], int length)
    {
        if (playerrequest instanceof FlvRequest)
        {
            FlvRequest flvrequest = (FlvRequest) playerrequest;
            HashMap hashmap = new HashMap();
            try
            {
                byte decoded[] = decryptPayload(data, length, responsePrefix);
                FlvResponse response = new FlvResponse();
                response.parseFrom(decoded);
                ArrayList urls = new ArrayList();
                ArrayList resolutions = new ArrayList();
                ArrayList languages = new ArrayList();
                ArrayList headers = new ArrayList();
                int code = response.code;
                // The server code is counted before the outcome is decided, so every parsed reply
                // adds exactly one counter here.
                reportFlvStats(flvrequest, code);
                // On a non-zero code, extraList is cleared and the server code goes to the
                // callback unchanged.
                if (code != 0)
                {
                    MediaStatsHelper.reportFlvResult(false, code, 0, flvrequest.pageUrl, flvrequest.index, flvrequest.getSourceKey(), flvrequest.reparseCount);
                    flvrequest.extraList = null;
                    flvrequest.callback.onFlvFailed(flvrequest, code);
                } else
                {
                    flvrequest.name = response.name == null ? null : response.name.toString();
                    int resolutionMask = 0;
                    (new StringBuilder("Reparse switch:")).append(CloudConfig.getInt("reparse_support"))
                        .append(", Reparse times:").append(CloudConfig.getInt("reparse_maxcount"));
                    // When reparsing is enabled and the reply lists reparse entries, there are two
                    // outcomes. Once reparseCount has reached reparse_maxcount, the request fails
                    // with code 1 and result stat code 100. Otherwise the list is stored in
                    // extraList and ReparseTask starts, returning without calling the callback.
                    // For example, with a maximum of 3, a count of 3 fails and a count of 2
                    // reparses.
                    if (isReparseSupported())
                    {
                        ArrayList reparseList = new ArrayList();
                        reparseList.addAll(response.reparseList);
                        if (reparseList.size() > 0)
                        {
                            if (flvrequest.reparseCount >= CloudConfig.getInt("reparse_maxcount"))
                            {
                                MediaStatsHelper.reportFlvResult(false, 100, 0, flvrequest.pageUrl, flvrequest.index, flvrequest.getSourceKey(), flvrequest.reparseCount);
                                flvrequest.extraList = null;
                                flvrequest.callback.onFlvFailed(flvrequest, 1);
                                return;
                            }
                            flvrequest.extraList = reparseList;
                            (new ReparseTask(flvrequest)).start();
                            return;
                        }
                    }
                    // normal is always offered, while high and super are offered only when total
                    // memory divided by 1024 reaches their thresholds. The mask counts every
                    // advertised resolution, offered or not: normal adds 1, high 2 and super 4. So
                    // normal plus super gives 5, even if super was filtered out.
                    for (EncodedString protostring : (ArrayList<EncodedString>) response.resolutions)
                    {
                        String resolution = protostring.toString();
                        long totalMemory = ScreenMetrics.getTotalMemory() / 1024L;
                        if (StringUtil.isEqual(resolution, "normal") || StringUtil.isEqual(resolution, "high") && totalMemory >= VideoDataManager.getHighQualityMemoryThreshold()
                            || StringUtil.isEqual(resolution, "super") && totalMemory >= VideoDataManager.getSuperQualityMemoryThreshold())
                        {
                            resolutions.add(resolution);
                        }
                        if (StringUtil.isEqual(resolution, "normal"))
                        {
                            StatsModel.addCustomStats("video_dy43");
                            resolutionMask++;
                            continue;
                        }
                        if (StringUtil.isEqual(resolution, "high"))
                        {
                            StatsModel.addCustomStats("video_dy44");
                            resolutionMask += 2;
                            continue;
                        }
                        if (StringUtil.isEqual(resolution, "super"))
                        {
                            StatsModel.addCustomStats("video_dy45");
                            resolutionMask += 4;
                        }
                    }
                    // Languages are passed on as sent, with no filtering.
                    languages.addAll(response.languages);
                    // Success is reported here, before any URLs are checked, so a reply with no
                    // URLs still counts as a successful result in this stat.
                    MediaStatsHelper.reportFlvResult(true, code, resolutionMask, flvrequest.pageUrl, flvrequest.index, flvrequest.getSourceKey(), flvrequest.reparseCount);
                    // When no resolution is offered, extraList is cleared, but URLs can still be
                    // delivered below.
                    if (resolutions.size() <= 0)
                    {
                        flvrequest.extraList = null;
                    }
                    // URLs and headers from all groups are flattened into single lists, so group
                    // boundaries are lost. A null url entry adds a null.
                    for (FlvGroup group : (ArrayList<FlvGroup>) response.groups)
                    {
                        for (FlvUrlItem flvurlitem : (ArrayList<FlvUrlItem>) group.urls)
                        {
                            urls.add(flvurlitem.url == null ? null : flvurlitem.url.toString());
                        }
                        for (FlvHeaderItem header : (ArrayList<FlvHeaderItem>) group.headers)
                        {
                            headers.add(header);
                        }
                    }
                    // Success needs at least one URL. The map uses the keys url, resolution, lang
                    // and headers, and the task's sourceId is set from the request's source key
                    // before the callback runs.
                    if (urls.size() > 0)
                    {
                        hashmap.put("url", urls);
                        hashmap.put("resolution", resolutions);
                        hashmap.put("lang", languages);
                        hashmap.put("headers", headers);
                        if (flvrequest.task != null)
                        {
                            flvrequest.task.sourceId = flvrequest.getSourceKey();
                        }
                        flvrequest.callback.onFlvParsed(flvrequest, hashmap);
                    } else
                    {
                        // With no URLs, the request fails with code 1 and -1 is counted. Together
                        // with the code-0 count made above, this path records two counters.
                        flvrequest.extraList = null;
                        flvrequest.callback.onFlvFailed(flvrequest, 1);
                        reportFlvStats(flvrequest, -1);
                    }
                }
            }
            catch (Exception exception)
            {
                // Here, unlike the other failure paths in this method, the callback is checked for
                // null before use.
                ErrorReporter.handleException();
                flvrequest.extraList = null;
                if (flvrequest.callback != null)
                {
                    flvrequest.callback.onFlvFailed(flvrequest, 1);
                }
            }
        }
    }

    /**
     * Adds one counter chosen by the quality's switch-map case (1, 2 or any other) and the code i.
     * Codes 0 and 2 through 10 each have their own counter, while anything else, such as 1, -1 or
     * 11, shares the default one. A null request is ignored, but a null quality would throw.
     */
    private static void reportFlvStats(FlvRequest flvrequest, int i)
    {
        if (flvrequest != null)
        {
            DownloadQuality quality = flvrequest.quality;
            switch (VideoRequestSwitchMap.$SwitchMap$com$uc$browser$media$mediaplayer$DownloadQuality[quality.ordinal()])
            {
            case 1:
                switch (i)
                {
                case 0:
                    StatsModel.addCustomStats("video_dy57");
                    break;

                case 2:
                    StatsModel.addCustomStats("video_dy59");
                    break;

                case 3:
                    StatsModel.addCustomStats("video_dy60");
                    break;

                case 4:
                    StatsModel.addCustomStats("video_dy61");
                    break;

                case 5:
                    StatsModel.addCustomStats("video_dy62");
                    break;

                case 6:
                    StatsModel.addCustomStats("video_dy63");
                    break;

                case 7:
                    StatsModel.addCustomStats("video_dy64");
                    break;

                case 8:
                    StatsModel.addCustomStats("video_dy65");
                    break;

                case 9:
                    StatsModel.addCustomStats("video_dy66");
                    break;

                case 10:
                    StatsModel.addCustomStats("video_dy67");
                    break;

                // Also reached for the -1 passed by onRequestError and by the no-URL path of
                // handleFlvResponse.
                default:
                    StatsModel.addCustomStats("video_dy58");
                    break;
                }
                break;

            case 2:
                switch (i)
                {
                case 0:
                    StatsModel.addCustomStats("video_dy68");
                    break;

                case 2:
                    StatsModel.addCustomStats("video_dy70");
                    break;

                case 3:
                    StatsModel.addCustomStats("video_dy71");
                    break;

                case 4:
                    StatsModel.addCustomStats("video_dy72");
                    break;

                case 5:
                    StatsModel.addCustomStats("video_dy73");
                    break;

                case 6:
                    StatsModel.addCustomStats("video_dy74");
                    break;

                case 7:
                    StatsModel.addCustomStats("video_dy75");
                    break;

                case 8:
                    StatsModel.addCustomStats("video_dy76");
                    break;

                case 9:
                    StatsModel.addCustomStats("video_dy77");
                    break;

                case 10:
                    StatsModel.addCustomStats("video_dy78");
                    break;

                default:
                    StatsModel.addCustomStats("video_dy69");
                    break;
                }
                break;

            default:
                switch (i)
                {
                case 0:
                    StatsModel.addCustomStats("video_dy46");
                    break;

                case 2:
                    StatsModel.addCustomStats("video_dy48");
                    break;

                case 3:
                    StatsModel.addCustomStats("video_dy49");
                    break;

                case 4:
                    StatsModel.addCustomStats("video_dy50");
                    break;

                case 5:
                    StatsModel.addCustomStats("video_dy51");
                    break;

                case 6:
                    StatsModel.addCustomStats("video_dy52");
                    break;

                case 7:
                    StatsModel.addCustomStats("video_dy53");
                    break;

                case 8:
                    StatsModel.addCustomStats("video_dy54");
                    break;

                case 9:
                    StatsModel.addCustomStats("video_dy55");
                    break;

                case 10:
                    StatsModel.addCustomStats("video_dy56");
                    break;

                default:
                    StatsModel.addCustomStats("video_dy47");
                    break;
                }
                break;
            }
        }
    }

    /**
     * Handles a source reply; without a listener nothing is called at all. Success needs status 1
     * and at least one non-empty item URL, and every other outcome ends in onSourceFailed. For
     * example, items with URLs "" and "u" deliver ["u"].
     */
    static void handleSourceResponse(PlayerRequest playerrequest, byte data[], int length)
    {
        if (playerrequest instanceof SourceRequest)
        {
            SourceRequest sourcerequest = (SourceRequest) playerrequest;
            if (sourcerequest != null && sourcerequest.listener != null)
            {
                byte decoded[] = decryptPayload(data, length, sourcePrefix);
                if (decoded != null && decoded.length != 0)
                {
                    SourceResponse response = new SourceResponse();
                    if (!response.parseFrom(decoded))
                    {
                        response = null;
                    }
                    if (response != null && response.status == 1)
                    {
                        // A null or empty item list falls through to onSourceFailed.
                        List items = response.items;
                        if (items != null && items.size() != 0)
                        {
                            List urls = new ArrayList();
                            for (SourceItem item : (List<SourceItem>) items)
                            {
                                // Empty URLs are dropped, so the listener receives only non-empty
                                // entries, in reply order.
                                if (!StringUtil.isEmpty(item.getUrl()))
                                {
                                    urls.add(item.getUrl());
                                }
                            }
                            if (urls.size() > 0)
                            {
                                // The return keeps the failure call below from also running after
                                // a success.
                                sourcerequest.listener.onSourceLoaded(sourcerequest.url, sourcerequest.pageUrl, (com.uc.browser.media.mediaplayer.SourceCallback) sourcerequest.callback, urls);
                                return;
                            }
                        }
                    }
                }
                sourcerequest.listener.onSourceFailed(sourcerequest.url, (com.uc.browser.media.mediaplayer.SourceCallback) sourcerequest.callback);
            }
        }
    }

    /**
     * Handles an ad reply. It filters items against installed packages, gives each style a slot in
     * a position-by-screen-mode table, and delivers the list. Without a callback nothing happens.
     * Exceptions are sent to ErrorReporter and no callback is invoked.
     */
    static void handleAdResponse(PlayerRequest playerrequest, byte data[], int length)
    {
        boolean isAdRequest = playerrequest instanceof AdRequest;
        try
        {
            if (isAdRequest)
            {
                AdRequest adrequest = (AdRequest) playerrequest;
                if (adrequest != null && adrequest.callback != null)
                {
                    byte decoded[] = decryptPayload(data, length, adPrefix);
                    if (decoded != null && decoded.length != 0)
                    {
                        AdResponse response = new AdResponse();
                        if (!response.parseFrom(decoded))
                        {
                            response = null;
                        }
                        if (response != null && response.code == 0)
                        {
                            AdItemList adList = new AdItemList();
                            // Uses the installed-package list cached by MyVideoUtils; a null list
                            // means no item counts as installed.
                            List list = MyVideoUtils.getCachedInstalledPackages();
                            for (AdItemData itemData : (ArrayList<AdItemData>) response.items)
                            {
                                if (itemData != null)
                                {
                                    String packageName = itemData.getPackageName();
                                    boolean installed = false;
                                    // Only type-3 items with a package name are compared with
                                    // installed packages, by exact package name.
                                    if (list != null && !StringUtil.isEmpty(packageName) && itemData.type == 3)
                                    {
                                        Iterator iterator = list.iterator();
                                        while (iterator.hasNext())
                                        {
                                            PackageInfo packageinfo = (PackageInfo) iterator.next();
                                            if (packageinfo != null && StringUtil.isEqual(packageinfo.packageName, packageName))
                                            {
                                                installed = true;
                                                break;
                                            }
                                        }
                                    }
                                    // Every non-null item is reported, before the installed filter
                                    // removes any.
                                    MediaStatsHelper.reportAdItem(itemData.id, itemData.type, itemData.getPackageName(), itemData.getName(), true, installed);
                                    // Installed items are dropped unless they ask to be shown
                                    // anyway.
                                    if (installed && !itemData.showIfInstalled)
                                    {
                                        continue;
                                    }
                                    for (AdStyleData adstyledata : (ArrayList<AdStyleData>) itemData.styles)
                                    {
                                        int position;
                                        // Maps the style position to a column: 1 to 0, 2 to 1, and
                                        // any other value to 2.
                                        switch (adstyledata.position)
                                        {
                                        case 1:
                                            position = 0;
                                            break;

                                        case 2:
                                            position = 1;
                                            break;

                                        default:
                                            position = 2;
                                            break;
                                        }
                                        // mode 2 occupies both rows of the slot table
                                        int mode;
                                        // Screen mode 0 becomes the combined mode, 2 becomes row
                                        // 1, and any other value becomes row 0.
                                        switch (adstyledata.screenMode)
                                        {
                                        case 0:
                                            mode = 2;
                                            break;

                                        case 2:
                                            mode = 1;
                                            break;

                                        default:
                                            mode = 0;
                                            break;
                                        }
                                        // A slot counts as free while it holds -1, and claiming it
                                        // writes 0, so the first style to reach a slot wins across
                                        // all items. For example, a screen-mode-0 style at
                                        // position 1 takes [0][1] and [1][1], so a later
                                        // screen-mode-2 style at position 1 finds [1][1] taken and
                                        // is dropped.
                                        boolean slotFree = mode == 2
                                            ? adList.slots[1][position] == -1 && adList.slots[0][position] == -1
                                            : adList.slots[mode][position] == -1;
                                        if (slotFree)
                                        {
                                            if (mode == 2)
                                            {
                                                adList.slots[1][position] = 0;
                                                adList.slots[0][position] = 0;
                                            } else
                                            {
                                                adList.slots[mode][position] = 0;
                                            }
                                            // Styles with the same item id build up on one AdItem.
                                            // An item is added only after one of its styles claims
                                            // a slot, so an item whose styles all collide never
                                            // appears.
                                            AdItem aditem = adList.findById(itemData.id);
                                            if (aditem == null)
                                            {
                                                aditem = new AdItem(itemData);
                                                adList.items.add(aditem);
                                            }
                                            // If styles is null, the slot stays claimed but no
                                            // style is recorded for it.
                                            if (aditem.styles != null)
                                            {
                                                AdStyle adstyle = new AdStyle(adstyledata);
                                                aditem.styles.add(adstyle);
                                            }
                                        }
                                    }
                                }
                            }
                            // Delivered even when every item was filtered out, which leaves an
                            // empty list.
                            adrequest.callback.onAdLoaded(adrequest, adList);
                            return;
                        }
                    }
                    // Reached when decoding gave nothing, parsing failed or the server code was
                    // non-zero.
                    adrequest.callback.onAdFailed();
                }
            }
        }
        catch (Exception exception)
        {
            ErrorReporter.handleException();
        }
    }

    /**
     * Runs the payload through nativeM9Encode and puts the prefix in front. The output length
     * comes from the encoded bytes: a 16-byte prefix and 40 encoded bytes make 56. A null or empty
     * payload or prefix returns null.
     */
    private static byte[] encryptPayload(byte payload[], byte prefix[])
    {
        if (payload != null && payload.length != 0 && prefix != null && prefix.length != 0)
        {
            payload = SystemHelper.getInstance().nativeM9Encode(payload);
            byte prefixed[] = new byte[prefix.length + payload.length];
            // The prefix fills the start of the array and the encoded bytes follow it directly.
            System.arraycopy(prefix, 0, prefixed, 0, prefix.length);
            System.arraycopy(payload, 0, prefixed, prefix.length, payload.length);
            return prefixed;
        } else
        {
            return null;
        }
    }

    /**
     * Reverses encryptPayload for the first length bytes of data. It skips prefix.length leading
     * bytes without comparing them and passes the rest to nativeM9Decode. For example, length 100
     * with a 16-byte prefix copies 84 bytes from offset 16. A length of 16 or less returns null,
     * and a length greater than data.length makes System.arraycopy throw.
     */
    static byte[] decryptPayload(byte data[], int length, byte prefix[])
    {
        if (data != null && data.length != 0 && prefix != null && prefix.length != 0 && length > prefix.length)
        {
            byte body[] = new byte[length - prefix.length];
            System.arraycopy(data, prefix.length, body, 0, body.length);
            return SystemHelper.getInstance().nativeM9Decode(body);
        } else
        {
            return null;
        }
    }
}
