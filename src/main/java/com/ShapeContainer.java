/*
 * Groups the contents of one Lottie shape group under an optional transform and passes drawing,
 * bounds, path building and key-path lookup on to them. Contents are built once from the group's
 * items, dropping items that produce no content. The first ShapeTransform item becomes a transform
 * node whose matrix is pre-concatenated onto the parent matrix before children run. Children are
 * walked from last to first for drawing, bounds and paths. matrix, path and rect are shared
 * scratch objects, so what getPath and getTransformMatrix return changes on the next call.
 */
package com;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.RectF;

import java.util.ArrayList;
import java.util.List;

public class ShapeContainer implements DrawableContent, Drawable2, ContentModel.Listener, KeyPathElement {
    private List<Drawable2> cachedContents;
    private final String name;
    private final com.airbnb.lottie.LottieDrawable lottieDrawable;
    private final List<Content> contents;
    private final Matrix matrix = new Matrix();
    private final Path path = new Path();
    private final RectF rect = new RectF();
    private TransformNode transform;

    public ShapeContainer(com.airbnb.lottie.LottieDrawable lottieDrawable, ShapeContext shapeContext, ShapeGroup group) {
        this(lottieDrawable, shapeContext, group.getName(), createContents(lottieDrawable, shapeContext, group.getItems()), findTransform(group.getItems()));
    }

    /**
     * Keeps item order and skips items whose toContent returns null.
     */
    private static List<Content> createContents(com.airbnb.lottie.LottieDrawable lottieDrawable, ShapeContext shapeContext, List<ShapeItem> items) {
        List<Content> contents = new ArrayList<>(items.size());
        for (int i = 0; i < items.size(); i++) {
            Content item = items.get(i).toContent(lottieDrawable, shapeContext);
            if (item != null) {
                contents.add(item);
            }
        }
        return contents;
    }

    /**
     * Only the first transform item counts; returns null when the group has none.
     */
    static ShapeTransform findTransform(List<ShapeItem> items) {
        for (int i = 0; i < items.size(); i++) {
            ShapeItem node = items.get(i);
            if (node instanceof ShapeTransform) {
                return (ShapeTransform) node;
            }
        }
        return null;
    }

    @Override
    public String getName() {
        return this.name;
    }

    @Override
    public Path getPath() {
        // Uses only the container's own transform, not a parent matrix; each Drawable2 child's
        // path is added through it, last child first, into one reused Path.
        this.matrix.reset();
        if (this.transform != null) {
            this.matrix.set(this.transform.getMatrix());
        }
        this.path.reset();
        for (int i = this.contents.size() - 1; i >= 0; i--) {
            Content content = this.contents.get(i);
            if (content instanceof Drawable2) {
                this.path.addPath(((Drawable2) content).getPath(), this.matrix);
            }
        }
        return this.path;
    }

    @Override
    public void invalidate() {
        // Redraw requests go to the owning drawable.
        this.lottieDrawable.invalidateSelf();
    }

    @Override
    public void resolveContents(List<Content> matchingLayers, List<Content> modifying) {
        // Each child sees the matching layers plus the children after it as its matching list, and
        // the children before it as modifiers. With children [A, B, C], C gets (matching, [A, B]),
        // B gets (matching + C, [A]) and A gets (matching + C + B, []). The modifier list is a
        // subList view of contents.
        List<Content> contents = new ArrayList<>(matchingLayers.size() + this.contents.size());
        contents.addAll(matchingLayers);
        for (int i = this.contents.size() - 1; i >= 0; i--) {
            Content content = this.contents.get(i);
            content.resolveContents(contents, this.contents.subList(0, i));
            contents.add(content);
        }
    }

    @Override
    public void resolveKeyPath(KeyPath parent, int depth, List<KeyPath> accumulator, KeyPath currentPartialKeyPath) {
        // A name that does not match at this depth stops the walk for this whole branch.
        if (!parent.matches(getName(), depth)) {
            return;
        }
        // A container named __container adds no key segment, so its children resolve as if they
        // sat at the parent's level.
        if (!"__container".equals(getName())) {
            KeyPath keyPathWithName = currentPartialKeyPath.addKey(getName());
            if (parent.fullyResolvesKeyPath(getName(), depth)) {
                accumulator.add(keyPathWithName.resolve(this));
            }
            currentPartialKeyPath = keyPathWithName;
        }
        if (parent.propagatesToChildren(getName(), depth)) {
            // Children are visited at the depth shifted by the increment reported for this name.
            int newDepth = parent.getDepthIncrement(getName(), depth) + depth;
            for (int i = 0; i < this.contents.size(); i++) {
                Content content = this.contents.get(i);
                if (content instanceof KeyPathElement) {
                    ((KeyPathElement) content).resolveKeyPath(parent, newDepth, accumulator, currentPartialKeyPath);
                }
            }
        }
    }

    @Override
    public void computeBounds(RectF outBounds, Matrix parentMatrix) {
        this.matrix.set(parentMatrix);
        if (this.transform != null) {
            this.matrix.preConcat(this.transform.getMatrix());
        }
        this.rect.set(0.0f, 0.0f, 0.0f, 0.0f);
        for (int i = this.contents.size() - 1; i >= 0; i--) {
            Content content = this.contents.get(i);
            if (content instanceof DrawableContent) {
                ((DrawableContent) content).computeBounds(this.rect, this.matrix);
                // The first child's bounds replace an empty outBounds and later ones are unioned
                // in; an outBounds that is non-empty on entry is grown, not reset.
                if (outBounds.isEmpty()) {
                    outBounds.set(this.rect);
                } else {
                    outBounds.set(Math.min(outBounds.left, this.rect.left), Math.min(outBounds.top, this.rect.top), Math.max(outBounds.right, this.rect.right), Math.max(outBounds.bottom, this.rect.bottom));
                }
            }
        }
    }

    @Override
    public void drawLayer(Canvas canvas, Matrix parentMatrix, int parentAlpha) {
        this.matrix.set(parentMatrix);
        if (this.transform != null) {
            this.matrix.preConcat(this.transform.getMatrix());
            // Opacity is a percentage scaled onto the parent alpha, and the /255 and *255 cancel
            // out, so opacity 50 with a parent alpha of 200 gives 100, truncated to an int.
            parentAlpha = (int) (((Integer) this.transform.getOpacity().getValue()).intValue() / 100.0f * parentAlpha / 255.0f * 255.0f);
        }
        for (int i = this.contents.size() - 1; i >= 0; i--) {
            Content content = this.contents.get(i);
            if (content instanceof DrawableContent) {
                ((DrawableContent) content).drawLayer(canvas, this.matrix, parentAlpha);
            }
        }
    }

    @Override
    public <T> void addValueCallback(T property, ValueCallback<T> callback) {
        // Callbacks reach only the transform; without one they are dropped.
        if (this.transform != null) {
            this.transform.setValueCallback(property, callback);
        }
    }

    List<Drawable2> getContentList() {
        // Built once, on the first call, in forward order; later changes to contents are not
        // reflected.
        if (this.cachedContents == null) {
            this.cachedContents = new ArrayList();
            for (int i = 0; i < this.contents.size(); i++) {
                Content item = this.contents.get(i);
                if (item instanceof Drawable2) {
                    this.cachedContents.add((Drawable2) item);
                }
            }
        }
        return this.cachedContents;
    }

    Matrix getTransformMatrix() {
        if (this.transform != null) {
            return this.transform.getMatrix();
        }
        // Without a transform, the shared scratch matrix is reset to identity and returned, so
        // other calls overwrite it.
        this.matrix.reset();
        return this.matrix;
    }

    ShapeContainer(com.airbnb.lottie.LottieDrawable lottieDrawable, ShapeContext containerShape, String name, List<Content> contents, ShapeTransform transform) {
        this.name = name;
        this.lottieDrawable = lottieDrawable;
        this.contents = contents;
        if (transform != null) {
            this.transform = transform.createTransformNode();
            this.transform.setContext(containerShape);
            // Registers this container as the transform node's listener.
            this.transform.addListener(this);
        }
        // Trim-path handlers are gathered from last to first and then applied in reverse, which is
        // list order: [A, T1, B, T2] applies T1 and then T2. Each handler gets an iterator that
        // starts at the end of contents.
        List<TrimPathHandler> trimPaths = new ArrayList<>();
        for (int i = contents.size() - 1; i >= 0; i--) {
            Content content = contents.get(i);
            if (content instanceof TrimPathHandler) {
                trimPaths.add((TrimPathHandler) content);
            }
        }
        for (int i = trimPaths.size() - 1; i >= 0; i--) {
            trimPaths.get(i).applyTo(contents.listIterator(contents.size()));
        }
    }
}
