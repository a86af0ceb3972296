package com.quadarix.mapssdk;

import java.util.List;

/**
 * Loads the images the map shows (icons, badges) and keeps them cached.
 */
public interface ImageProvider {
    void clearCache();

    void loadImageAsync(String imageUrl, OnSingleImageLoadedListener listener);

    void loadImagesAsync(List<String> imageUrls, OnMultipleImagesLoadedListener listener);

    void terminate();
}
